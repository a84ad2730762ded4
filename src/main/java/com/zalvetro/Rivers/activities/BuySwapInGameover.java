/*
 * Spends 400 score points on 5 swaps from the game-over screen, or shows a toast when the score is
 * short. After a purchase it refreshes that screen's swap and score labels and its purchase
 * buttons.
 */
package com.zalvetro.Rivers.activities;

import android.widget.Toast;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class BuySwapInGameover extends ClickAction {

    final ActivityGameover activity;

    BuySwapInGameover(ActivityGameover activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The test is strict less-than, so a score of exactly 400 buys the pack and leaves 0,
        // while 399 gets only the toast.
        if(activity.store.getScore() < 400){
            Toast.makeText(activity.context, activity.getString(R.string.toast_not_enough_bonus),
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.store.setSwapBonus(activity.store.getSwapBonus() + 5);
            activity.store.setScore(activity.store.getScore() - 400);
            activity.bonusSwapLabel.setText(String.valueOf(activity.store.getSwapBonus()));
            activity.scoreLabel.setText(String.valueOf(activity.store.getScore()));
            activity.updatePurchaseButtons();
            GameUtils.trackEvent(activity.context, "user action", "buy bonus end", "swap");
        }
    }

}
