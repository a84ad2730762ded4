/*
 * Spends 400 score points on 5 swaps from the main screen, or shows a toast when the score is
 * below 400; updateBonusButtons refreshes the bonus display afterwards.
 */
package com.zalvetro.Rivers.activities;

import android.widget.Toast;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class BuySwapInMain extends ClickAction {

    final ActivityMain activity;

    BuySwapInMain(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.getScore() < 400) {
            Toast.makeText(activity.context, activity.getString(R.string.toast_not_enough_bonus),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Example: score 1000 with 1 swap becomes score 600 with 6 swaps.
            activity.playerData.setSwapBonus(activity.playerData.getSwapBonus() + 5);
            activity.playerData.setScore(activity.playerData.getScore() - 400);
            activity.updateBonusButtons();
            GameUtils.trackEvent(activity.context, "user action", "buy bonus", "swap");
        }
    }

}
