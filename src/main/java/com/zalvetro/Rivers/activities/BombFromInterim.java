/*
 * Handles the bomb choice on the interim panel. It hides that panel, then either applies a bomb
 * through the main screen's bomb handler and resumes the timer, or opens the buy panel when no
 * bombs remain.
 */
package com.zalvetro.Rivers.activities;

import android.view.View;

import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class BombFromInterim extends ClickAction {

    final ActivityMain activity;

    BombFromInterim(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.interimPanel.setVisibility(View.GONE);
        if (activity.playerData.getBombBonus() > 0) {
            activity.bombBonusHandler.onAction();
            activity.startTimer();
            GameUtils.trackEvent(activity.context, "user action", "action", "bomb from interim");
        } else {
            activity.buyPanel.setVisibility(View.VISIBLE);
        }
    }

}
