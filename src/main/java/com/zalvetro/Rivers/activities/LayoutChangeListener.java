/*
 * Starts ActivityMain's first game, at the level stored in its player data, once the field view
 * has a measured width.
 */
package com.zalvetro.Rivers.activities;

import android.view.View;

class LayoutChangeListener implements View.OnLayoutChangeListener {

    final ActivityMain activity;

    LayoutChangeListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The board is built once, on the first layout that gives the field a width.
        if (activity.board == null && v.getWidth() > 0) {
            // A later layout finds board already set and skips this. That is why a second
            // requestLayout in the tests leaves the same Board object.
            activity.startGame(activity.playerData.getLevel());
        }
    }

}
