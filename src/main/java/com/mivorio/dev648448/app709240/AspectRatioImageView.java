/*
 * Image view that sizes itself from its drawable's aspect ratio. The constructor reads fit flags,
 * an optional ancestor id and two ratios from styled attributes. onMeasure subtracts padding from
 * the offered size, may cap that size at a fraction of the named ancestor, then derives exact
 * width and/or height specs from the drawable's intrinsic size before passing them to ImageView.
 * When there is no drawable, no fit flag or a non-positive intrinsic size, it passes the incoming
 * specs through unchanged.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean fitHeight;
    private final boolean fitWidth;
    private final double heightRatio;
    private final int parentId;
    private final double widthRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewAttributes.Styleable.AspectRatioImageView, defStyle, 0);
        // fitMode holds bit flags: 1 fits the width, 2 fits the height, and 3 fits both. The
        // default 0 measures normally.
        this.fitWidth = (typedArray.getInt(R.styleable.AspectRatioImageView_fitMode, 0) & 0x1) == 1;
        this.fitHeight = (typedArray.getInt(R.styleable.AspectRatioImageView_fitMode, 0) & 0x2) == 2;
        // This is -1 when the attribute is absent, and onMeasure treats -1 as meaning there is no
        // ancestor to consult.
        this.parentId = typedArray.getResourceId(R.styleable.AspectRatioImageView_ratioAncestor, -1);
        // Both ratios default to 1.0. When both stay 1.0, the ancestor lookup is skipped even if
        // an ancestor id is set.
        this.widthRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0F);
        this.heightRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0F);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // Only the spec sizes are read and the spec modes are ignored. These sizes become the
        // bounds that the fit branches scale to, so the ancestor cap matters only when a fit flag
        // is set.
        double availableWidth = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        double availableHeight = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;
        // Limit the available size to a fraction of the ancestor with the configured id
        if (this.parentId != -1 && (this.widthRatio != 1.0D || this.heightRatio != 1.0D)) {
            // The walk ends at the window's root, whose parent is not a View.
            for (ViewParent ancestor = getParent(); ancestor instanceof View; ancestor = ancestor.getParent()) {
                View parent = (View) ancestor;
                // Only the nearest ancestor with this id is used. The break below ends the walk
                // even when that ancestor has no layout params.
                if (parent.getId() == this.parentId) {
                    ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                    if (layoutParams != null) {
                        double maxWidth;
                        // A positive fixed size in the ancestor's layout params wins; otherwise
                        // its last measured size is used. For example, a fixed width of 400 with
                        // widthRatio 0.5 and 16 px of padding gives maxWidth 400*0.5-16 = 184.
                        if (layoutParams.width > 0) {
                            maxWidth = layoutParams.width * this.widthRatio - horizontalPadding;
                        } else {
                            maxWidth = parent.getMeasuredWidth() * this.widthRatio - horizontalPadding;
                        }
                        double maxHeight;
                        if (layoutParams.height > 0) {
                            maxHeight = layoutParams.height * this.heightRatio - verticalPadding;
                        } else {
                            maxHeight = parent.getMeasuredHeight() * this.heightRatio - verticalPadding;
                        }
                        // A cap applies only when it is positive and smaller than the current
                        // bound. An ancestor measured as 0 leaves the bound untouched.
                        availableHeight = maxHeight > 0.0D && availableHeight > maxHeight ? maxHeight : availableHeight;
                        availableWidth = maxWidth > 0.0D && availableWidth > maxWidth ? maxWidth : availableWidth;
                    }
                    break;
                }
            }
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (this.fitWidth && this.fitHeight) {
                double intrinsicWidth = drawable.getIntrinsicWidth();
                double intrinsicHeight = drawable.getIntrinsicHeight();
                if (intrinsicWidth > 0.0D && intrinsicHeight > 0.0D) {
                    // Taking the smaller scale keeps the drawable inside both bounds. For example,
                    // a 200x100 drawable in 300x300 gives scales 1.5 and 3.0, so 1.5 is used,
                    // yielding 300x150 plus padding.
                    double scale = Math.min(Math.abs(availableWidth / intrinsicWidth), Math.abs(availableHeight / intrinsicHeight));
                    // Adding 0.5 rounds to the nearest pixel before the cast. Padding is added
                    // back because the spec covers the whole view.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (intrinsicWidth * scale + 0.5D) + horizontalPadding, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int) (scale * intrinsicHeight + 0.5D) + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (this.fitWidth) {
                // Height follows from the width and the drawable's aspect ratio
                double intrinsicWidth = drawable.getIntrinsicWidth();
                if (intrinsicWidth > 0.0D) {
                    // The width spec passes through unchanged and the height becomes exact. For
                    // example, available width 300 with a 200x100 drawable gives 300*100/200+0.5 =
                    // 150.5, cast to 150, plus vertical padding.
                    super.onMeasure(widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec((int) (availableWidth * drawable.getIntrinsicHeight() / intrinsicWidth + 0.5D) + verticalPadding,
                                    MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (this.fitHeight) {
                // Width follows from the height and the drawable's aspect ratio
                double intrinsicHeight = drawable.getIntrinsicHeight();
                if (intrinsicHeight > 0.0D) {
                    // The mirror of the width case. For example, available height 150 with a
                    // 200x100 drawable gives 200*150/100+0.5 = 300.5, cast to 300, plus horizontal
                    // padding.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (drawable.getIntrinsicWidth() * availableHeight / intrinsicHeight + 0.5D)
                            + horizontalPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
