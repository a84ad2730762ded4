package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.ui.ClickAction;

class HideOverlayListener extends ClickAction
{
  HideOverlayListener(ActivityMain main) {
    this.main = main;
  }
  
  final ActivityMain main;
  
  @Override
  public void onAction() {
    // 8 is View.GONE. The timer restarts only once the buy panel is hidden.
    main.buyPanel.setVisibility(8);
    main.startTimer();
  }
}
