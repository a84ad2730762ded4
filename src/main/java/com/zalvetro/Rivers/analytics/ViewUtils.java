/*
 * Small view helpers for multiply-tinting drawables, setting a left margin and registering layout
 * change callbacks.
 */
package com.zalvetro.Rivers.analytics;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewUtils {
  public static void tintDrawable(Drawable d, int color) {
    d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
  }
  
  /**
   * The view's layout params must be RelativeLayout params, or the cast throws. Setting them again
   * makes the new margin take effect.
   */
  public static void setLeftMargin(View view, int x) {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
    layoutParams.leftMargin = x;
    view.setLayoutParams(layoutParams);
  }
  
  public static void setLayoutChangeListener(View view, LayoutChangeCallback callback) {
    view.addOnLayoutChangeListener(new LayoutChangeListener(view, callback));
  }
}
