/*
 * Opens the rules from the pause menu with from set to 3, so the rules button reads close, and
 * logs the action. The game activity is not finished.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;

import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class PauseRulesListener extends ClickAction
{
  PauseRulesListener(ActivityMain m) {
    main = m;
  }
  
  final ActivityMain main;
  
  @Override
  public void onAction() {
    Intent intent = new Intent(main, ActivityRules.class);
    intent.putExtra("from", 3);
    GameUtils.trackEvent(main.context, "user actions", "action", "rules from pause");
    main.startActivity(intent);
  }
}
