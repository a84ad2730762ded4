/*
 * Spends 300 score points on 5 hints from the game-over screen, or shows a toast when the score is
 * short. After a purchase it refreshes that screen's hint and score labels and its purchase
 * buttons.
 */
package com.zalvetro.Rivers.activities;

import android.widget.Toast;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class BuyHintInGameover extends ClickAction {

    final ActivityGameover activity;

    BuyHintInGameover(ActivityGameover activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The test is strict less-than, so a score of exactly 300 buys the pack and leaves 0,
        // while 299 gets only the toast.
        if(activity.store.getScore() < 300){
            Toast.makeText(activity.context, activity.getString(R.string.toast_not_enough_bonus),
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.store.setHintBonus(activity.store.getHintBonus() + 5);
            activity.store.setScore(activity.store.getScore() - 300);
            activity.bonusHintLabel.setText(String.valueOf(activity.store.getHintBonus()));
            activity.scoreLabel.setText(String.valueOf(activity.store.getScore()));
            activity.updatePurchaseButtons();
            GameUtils.trackEvent(activity.context, "user action", "buy bonus end", "hint");
        }
    }

}
