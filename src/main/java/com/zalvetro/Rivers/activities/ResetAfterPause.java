/*
 * Restarts the current level from the pause menu: it hides the buy, interim and menu panels,
 * restarts the game and logs the reset.
 */
package com.zalvetro.Rivers.activities;

import android.view.View;

import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class ResetAfterPause extends ClickAction {

    final ActivityMain activity;

    ResetAfterPause(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.buyPanel.setVisibility(View.GONE);
        activity.interimPanel.setVisibility(View.GONE);
        activity.menuPanel.setVisibility(View.GONE);
        // restartGame receives playerData.getLevel(), so the player replays the same level.
        activity.restartGame(activity.playerData.getLevel());
        GameUtils.trackEvent(activity.context, "user actions", "action", "reset from pause");
    }

}
