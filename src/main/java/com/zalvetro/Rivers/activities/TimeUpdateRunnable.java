/*
 * Runs on the UI thread to refresh ActivityMain's timer label on behalf of the task.
 */
package com.zalvetro.Rivers.activities;

class TimeUpdateRunnable implements Runnable
{
  TimeUpdateRunnable(ElapsedSecondsTask etask) {
    task = etask;
  }
  
  final ElapsedSecondsTask task;
  
  public void run() {
    task.main.updateTimerLabel();
  }
}
