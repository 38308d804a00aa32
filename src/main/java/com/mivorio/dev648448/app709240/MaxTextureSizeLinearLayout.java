/*
 * A LinearLayout that draws once to record the canvas's largest allowed bitmap width and height in
 * DisplayLimits, then turns drawing back off.
 */
package com.mivorio.dev648448.app709240;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{
  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Without this, a LinearLayout skips onDraw, so the limits would never be read.
    setWillNotDraw(false);
  }

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // The getters exist from API 14, and only a hardware-accelerated canvas gives the GPU limits
    // this layout records.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (canvas.isHardwareAccelerated()))
    {
      DisplayLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
      DisplayLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
    }
    // After the first draw, onDraw is no longer called for this layout.
    setWillNotDraw(true);
  }
}
