/*
 * Ties the main screen's timer to a callback base class: after the superclass handling runs, e
 * starts the timer and g stops it.
 */
package com.zalvetro.Rivers.activities;

class GameServiceCallback extends com.a.a.q {

    final ActivityMain activity;

    GameServiceCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void e(String s) {
        super.e(s);
        activity.startTimer();
    }

    @Override
    public void g(String s) {
        super.g(s);
        activity.stopTimer();
    }

}
