/*
 * Grid layout manager that, on large screens, adjusts the span count so each column's width comes
 * close to the screen width divided by the requested count. The public setSpanCount stores the
 * requested count in columnCount. The adapted count goes through GridLayoutManager's own setter,
 * so it never overwrites columnCount. If the RecyclerView has no width yet when attached, a
 * one-shot global-layout listener reruns the calculation after layout.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    protected int columnCount;

    /**
     * The RecyclerView is held weakly and cleared on detach. While the reference is empty,
     * calculateSpanCount returns the requested count unchanged.
     */
    protected WeakReference<RecyclerView> recyclerView = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context p_context, int p_spanCount) {
        super(p_context, p_spanCount);
    }

    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerview) {
            recyclerView = recyclerview;
        }

        @Override
        public final void onGlobalLayout() {
            // The listener removes itself first, so each registration runs once. The removal
            // method changed name at API 16, hence the version check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            // If the width is still 0 at this point, calculateSpanCount registers another listener
            // and returns columnCount for now.
            ColumnGridLayoutManager.super.setSpanCount(calculateSpanCount(columnCount));
        }
    }

    // Picks the span count (up to 8 above the requested one) whose column width is closest to the target width.
    protected final int calculateSpanCount(int p_spanCount) {
        RecyclerView recyclerview = recyclerView.get();
        if (recyclerview != null) {
            if (recyclerview.getWidth() == 0) {
                recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerview));
            } else {
                Context context = recyclerview.getContext();
                // Small screens keep the requested count.
                if (ScreenUtils.isLargeScreen(context)) {
                    int width = recyclerview.getWidth();
                    // p_spanCount is at least 1 here, because GridLayoutManager.setSpanCount
                    // rejects smaller values before columnCount is stored.
                    int targetColumnWidth = ScreenUtils.getScreenWidth(context) / p_spanCount;
                    int step = 0;
                    int previousDifference = Integer.MAX_VALUE;
                    int bestSpanCount = p_spanCount;
                    int bestDifference = Integer.MAX_VALUE;
                    // The search stops once the difference grows from the previous step. For
                    // example, with a reported screen width of 1200, requested 4 and RecyclerView
                    // width 1500, the target is 300. Step 0 gives |375-300| = 75, step 1 gives
                    // |300-300| = 0 (new best, 5), and step 2 gives 50, which is larger than 0, so
                    // the loop stops and returns 5.
                    while (step < 9) {
                        int difference = Math.abs(width / (p_spanCount + step) - targetColumnWidth);
                        if (difference < bestDifference) {
                            bestSpanCount = p_spanCount + step;
                            bestDifference = difference;
                        } else if (difference > previousDifference) {
                            break;
                        }
                        step++;
                        previousDifference = difference;
                    }
                    return bestSpanCount;
                }
            }
        }
        return p_spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerview) {
        super.onAttachedToWindow(recyclerview);
        recyclerView = new WeakReference<>(recyclerview);
        // The adapted count bypasses the override below, so columnCount keeps the requested one.
        super.setSpanCount(calculateSpanCount(columnCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerView = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int p_spanCount) {
        super.setSpanCount(p_spanCount);
        // Recalculations on re-attach or layout start from the last count set from outside, at first
        // the constructor's.
        columnCount = p_spanCount;
    }
}
