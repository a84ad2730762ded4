/*
 * Spends 300 score points on 5 hints from the main screen, or shows a toast when the score is
 * below 300; updateBonusButtons refreshes the bonus display afterwards.
 */
package com.zalvetro.Rivers.activities;

import android.widget.Toast;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class BuyHintInMain extends ClickAction {

    final ActivityMain activity;

    BuyHintInMain(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.getScore() < 300) {
            Toast.makeText(activity.context, activity.getString(R.string.toast_not_enough_bonus),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Example: score 450 with 0 hints becomes score 150 with 5 hints.
            activity.playerData.setHintBonus(activity.playerData.getHintBonus() + 5);
            activity.playerData.setScore(activity.playerData.getScore() - 300);
            activity.updateBonusButtons();
            GameUtils.trackEvent(activity.context, "user action", "buy bonus", "hint");
        }
    }

}
