/*
 * Opens the scores screen from the menu; the menu is not finished here, so closing the scores
 * screen returns to it.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;

import com.zalvetro.Rivers.ui.ClickAction;

class OpenScores extends ClickAction {

    final ActivityMenu activity;

    OpenScores(ActivityMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent i = new Intent(activity, ActivityScores.class);
        activity.startActivity(i);
    }

}
