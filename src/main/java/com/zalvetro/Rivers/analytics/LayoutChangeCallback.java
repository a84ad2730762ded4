/*
 * Receives the changed view after ViewUtils.setLayoutChangeListener registers it.
 */
package com.zalvetro.Rivers.analytics;

import android.view.View;

public interface LayoutChangeCallback
{
  public void onLayoutChanged(View view);
}
