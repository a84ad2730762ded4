/*
 * Toggles bomb mode (viewState.bonusMode 2) on the main screen. With no bombs left it opens the
 * buy panel, a second press turns the mode off, and otherwise it clears any selection and makes
 * the bomb button pulse.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class BombSelector extends ClickAction {

    final ActivityMain activity;

    BombSelector(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.getBombBonus() == 0) {
            activity.showBuyPanel();
        } else {
            // A tap while bomb mode is already active cancels it back to mode 0.
            if (activity.viewState.bonusMode == 2) {
                activity.viewState.bonusMode = 0;
                activity.bombBonusLayout.clearAnimation();
            } else {
                if (activity.playerData.isVibroEnabled()) {
                    GameUtils.vibrate(activity.context, 60);
                }
                activity.clearSelection();
                activity.viewState.bonusMode = 2;
                // Both bonus buttons stop pulsing first, so only the bomb button pulses even when
                // swap mode was active.
                activity.swapBonusLayout.clearAnimation();
                activity.bombBonusLayout.clearAnimation();
                activity.bombBonusLayout.startAnimation(activity.viewState.pulseAnimation);
            }
        }
    }

}
