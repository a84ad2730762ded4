/*
 * Adapts View.OnLayoutChangeListener to a LayoutChangeCallback: it drops all bounds and passes on
 * the view captured at construction.
 */
package com.zalvetro.Rivers.analytics;

import android.view.View;

/**
 * Hands the view it was registered for to the callback on every layout change.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {
  final View view;
  final LayoutChangeCallback callback;

  LayoutChangeListener(View view, LayoutChangeCallback callback) {
    this.view = view;
    this.callback = callback;
  }

  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Passes the stored view rather than v, and fires on every layout call, even when the bounds
    // did not change.
    callback.onLayoutChanged(view);
  }
}
