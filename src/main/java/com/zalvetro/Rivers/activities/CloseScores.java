/*
 * Closes the scores screen by finishing ActivityScores when the attached control is clicked.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.ui.ClickAction;

class CloseScores extends ClickAction {

    final ActivityScores activity;

    CloseScores(ActivityScores activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }

}
