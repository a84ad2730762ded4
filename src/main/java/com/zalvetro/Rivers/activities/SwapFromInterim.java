/*
 * Handles the swap choice on the interim panel. It hides that panel, then either applies a swap
 * through the main screen's swap handler and resumes the timer, or opens the buy panel when no
 * swaps remain.
 */
package com.zalvetro.Rivers.activities;

import android.view.View;

import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class SwapFromInterim extends ClickAction {

    final ActivityMain activity;

    SwapFromInterim(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.interimPanel.setVisibility(View.GONE);
        if (activity.playerData.getSwapBonus() > 0) {
            activity.swapBonusHandler.onAction();
            activity.startTimer();
            GameUtils.trackEvent(activity.context, "user action", "action", "swap from interim");
        } else {
            activity.buyPanel.setVisibility(View.VISIBLE);
        }
    }

}
