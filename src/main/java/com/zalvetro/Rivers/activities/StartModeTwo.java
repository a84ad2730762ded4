/*
 * Starts mode 2 from the menu. While the stored level is -1 it is blocked with a toast; otherwise
 * it opens the game directly if the guide was shown, or the rules first, then closes the menu.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;
import android.widget.Toast;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.ui.ClickAction;

class StartModeTwo extends ClickAction {

    final ActivityMenu activity;

    StartModeTwo(ActivityMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if(activity.store.getLevel() == -1){
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.mode_disabled_for_level),
                    Toast.LENGTH_LONG).show();
        } else {
            if (activity.store.isGuideShown()) {
                Intent i = new Intent(activity, ActivityMain.class);
                i.putExtra("mode", 2);
                i.putExtra("from", 2);
                activity.startActivity(i);
            } else {
                // from 1 tells ContinueFromRules to launch the game with this mode once the rules
                // are dismissed.
                Intent i = new Intent(activity, ActivityRules.class);
                i.putExtra("mode", 2);
                i.putExtra("from", 1);
                activity.startActivity(i);
            }
            activity.finish();
        }
    }

}
