/*
 * Opens the rules screen from the menu with from set to 2, which makes ContinueFromRules just
 * close it instead of starting a game.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;

import com.zalvetro.Rivers.ui.ClickAction;

class OpenRulesFromMenu extends ClickAction {

    final ActivityMenu activity;

    OpenRulesFromMenu(ActivityMenu activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent i = new Intent(activity, ActivityRules.class);
        i.putExtra("from", 2);
        activity.startActivity(i);
    }

}
