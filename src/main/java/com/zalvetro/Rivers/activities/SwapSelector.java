/*
 * Toggles swap mode (viewState.bonusMode 1) on the main screen. With no swaps left it opens the
 * buy panel, a second press turns the mode off, and otherwise it clears any selection and makes
 * the swap button pulse.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class SwapSelector extends ClickAction {

    final ActivityMain activity;

    SwapSelector(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.getSwapBonus() == 0) {
            activity.showBuyPanel();
        } else {
            // A tap while swap mode is already active cancels it back to mode 0.
            if (activity.viewState.bonusMode == 1) {
                activity.viewState.bonusMode = 0;
                activity.swapBonusLayout.clearAnimation();
            } else {
                if (activity.playerData.isVibroEnabled()) {
                    GameUtils.vibrate(activity.context, 60);
                }
                activity.clearSelection();
                activity.viewState.bonusMode = 1;
                // Both bonus buttons stop pulsing first, so only the swap button pulses even when
                // bomb mode was active.
                activity.swapBonusLayout.clearAnimation();
                activity.bombBonusLayout.clearAnimation();
                activity.swapBonusLayout.startAnimation(activity.viewState.pulseAnimation);
            }
        }
    }

}
