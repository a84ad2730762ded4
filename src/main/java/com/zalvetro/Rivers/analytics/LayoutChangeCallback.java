package com.zalvetro.Rivers.analytics;

import android.view.View;

/**
 * Receives the view whose layout changed, as registered through ViewUtils.setLayoutChangeListener.
 */
public abstract interface LayoutChangeCallback
{
  public abstract void onLayoutChanged(View paramView);
}
