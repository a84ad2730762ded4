/*
 * Leaves the rules screen, first recording that the guide has been shown so the menu's mode
 * buttons skip the rules next time.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;

import com.zalvetro.Rivers.game.Settings;
import com.zalvetro.Rivers.ui.ClickAction;

class ContinueFromRules extends ClickAction {

    final ActivityRules activity;

    ContinueFromRules(ActivityRules activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        new Settings(activity.getApplicationContext()).setGuideShown(true);
        // from 1 is what the menu's mode buttons send before the guide is seen, so the game starts
        // here with the chosen mode; with from 2 the screen only closes.
        if (activity.from == 1) {
            Intent i = new Intent(activity, ActivityMain.class);
            if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().containsKey("mode")) {
                i.putExtra("mode", activity.getIntent().getExtras().getInt("mode"));
            }
            i.putExtra("from", 2);
            activity.startActivity(i);
        }
        activity.finish();
    }

}
