package com.zalvetro.Rivers.activities;

import android.view.View;

import com.zalvetro.Rivers.ui.ClickAction;

class HideOverlayListener extends ClickAction
{
  HideOverlayListener(ActivityMain main) {
    this.main = main;
  }
  
  final ActivityMain main;
  
  @Override
  public void onAction() {
    // The timer restarts only once the buy panel is hidden.
    main.buyPanel.setVisibility(View.GONE);
    main.startTimer();
  }
}
