/*
 * Replay button: starts the game again in the finished mode with from set to 3. It then finishes
 * the game-over screen so back does not return to it.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;

import com.zalvetro.Rivers.ui.ClickAction;

class GameoverReplayListener extends ClickAction
{
  GameoverReplayListener(ActivityGameover a) {
    gameover = a;
  }
  
  final ActivityGameover gameover;
  
  @Override
  public void onAction() {
    Intent intent = new Intent(gameover, ActivityMain.class);
    intent.putExtra("mode", gameover.mode);
    intent.putExtra("from", 3);
    gameover.startActivity(intent);
    gameover.finish();
  }
}
