/*
 * Classic mode button. If the guide was already shown, it starts the game in mode 1 with from 2.
 * Otherwise it opens the rules with from 1, which shows their start label. The menu finishes in
 * both cases.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;

import com.zalvetro.Rivers.ui.ClickAction;

class StartGameListener extends ClickAction
{
  StartGameListener(ActivityMenu menu) {
    this.menu = menu;
  }
  
  final ActivityMenu menu;
  
  @Override
  public void onAction() {
    if (menu.store.isGuideShown()) {
      Intent intent = new Intent(menu, ActivityMain.class);
      intent.putExtra("mode", 1);
      intent.putExtra("from", 2);
      menu.startActivity(intent);
    } else {
      Intent intent = new Intent(menu, ActivityRules.class);
      intent.putExtra("mode", 1);
      intent.putExtra("from", 1);
      menu.startActivity(intent);
    }
    menu.finish();
  }
}
