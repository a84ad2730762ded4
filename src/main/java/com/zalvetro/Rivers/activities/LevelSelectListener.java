/*
 * Stores the picked seek bar position minus one as the level, e.g. position 0 stores -1, then
 * refreshes the menu display.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.View.ItemSelectionListener;

class LevelSelectListener implements ItemSelectionListener {
  LevelSelectListener(ActivityMenu m) {
    menu = m;
  }
  
  final ActivityMenu menu;
  
  @Override
  public void onItemSelected(int position, String name)
  {
    menu.store.setLevel(position - 1);
    menu.updateLevelDisplay();
  }
}
