/*
 * Timer task that adds one to the shared seconds count, then posts the label refresh to the UI
 * thread.
 */
package com.zalvetro.Rivers.activities;

import java.util.TimerTask;

class ElapsedSecondsTask extends TimerTask
{
  ElapsedSecondsTask(ActivityMain main) {
    this.main = main;
  }
  
  final ActivityMain main;
  
  public void run()
  {
    main.viewState.seconds += 1;
    main.runOnUiThread(new TimeUpdateRunnable(this));
  }
}
