/*
 * Spends 500 score points on 5 bombs from the main screen, or shows a toast when the score is
 * below 500; updateBonusButtons refreshes the bonus display afterwards.
 */
package com.zalvetro.Rivers.activities;

import android.widget.Toast;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class BuyBombInMain extends ClickAction {

    final ActivityMain activity;

    BuyBombInMain(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.getScore() < 500) {
            Toast.makeText(activity.context, activity.getString(R.string.toast_not_enough_bonus),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Example: score 750 with 2 bombs becomes score 250 with 7 bombs.
            activity.playerData.setBombBonus(activity.playerData.getBombBonus() + 5);
            activity.playerData.setScore(activity.playerData.getScore() - 500);
            activity.updateBonusButtons();
            GameUtils.trackEvent(activity.context, "user action", "buy bonus", "bomb");
        }
    }

}
