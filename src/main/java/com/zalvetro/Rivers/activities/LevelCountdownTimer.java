/*
 * Countdown for timed play. Each tick takes one from the shared seconds and refreshes the label.
 * On finish it sets seconds to 0, refreshes the label and ends the game.
 */
package com.zalvetro.Rivers.activities;

import android.os.CountDownTimer;

class LevelCountdownTimer extends CountDownTimer
{
  public LevelCountdownTimer(ActivityMain ma, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    main = ma;
  }
  
  final ActivityMain main;
  
  public void onFinish() {
    main.viewState.seconds = 0;
    main.updateTimerLabel();
    main.endGame();
  }
  
  public void onTick(long millis) {
    main.viewState.seconds -= 1;
    main.updateTimerLabel();
  }
}
