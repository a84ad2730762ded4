/*
 * Leaves the game for the menu: it finishes ActivityMain and starts ActivityMenu, so the game
 * screen does not stay beneath the menu.
 */
package com.zalvetro.Rivers.activities;

import android.content.Intent;

import com.zalvetro.Rivers.ui.ClickAction;

class ReturnToMenu extends ClickAction {

    final ActivityMain activity;

    ReturnToMenu(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.finish();
        Intent menuIntent = new Intent(activity, ActivityMenu.class);
        activity.startActivity(menuIntent);
    }

}
