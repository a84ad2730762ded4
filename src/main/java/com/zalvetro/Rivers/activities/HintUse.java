/*
 * Spends a hint on the main screen. With none left it opens the buy panel; otherwise it enters
 * hint mode (bonusMode 3), asks the board for a pair of cells and makes their tiles pulse,
 * replacing any pair highlighted before.
 */
package com.zalvetro.Rivers.activities;

import android.widget.ImageView;

import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class HintUse extends ClickAction {

    final ActivityMain activity;

    HintUse(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.getHintBonus() == 0) {
            activity.showBuyPanel();
        } else {
            if (activity.playerData.isVibroEnabled()) {
                GameUtils.vibrate(activity.context, 60);
            }
            activity.clearSelection();
            // bonusMode becomes 3 and both bonus buttons stop pulsing even when the board then
            // returns no hint.
            activity.viewState.bonusMode = 3;
            activity.swapBonusLayout.clearAnimation();
            activity.bombBonusLayout.clearAnimation();
            // Each entry of the result is a pair of indexes into viewState.tiles; a null result
            // skips highlighting, charging and tracking.
            int[][] cells = activity.board.findHint();
            if (cells != null) {
                ImageView cell1 = activity.viewState.tiles[cells[0][0]][cells[0][1]];
                ImageView cell2 = activity.viewState.tiles[cells[1][0]][cells[1][1]];
                if (cell1 != null && cell2 != null) {
                    // The previous pair's pulse is stopped before leftIcon and rightIcon are
                    // replaced, so only one pair pulses at a time.
                    if (activity.viewState.leftIcon != null) {
                        activity.viewState.leftIcon.clearAnimation();
                    }
                    if (activity.viewState.rightIcon != null) {
                        activity.viewState.rightIcon.clearAnimation();
                    }
                    activity.viewState.leftIcon = cell1;
                    activity.viewState.rightIcon = cell2;

                    cell1.startAnimation(activity.viewState.pulseAnimation);
                    cell2.startAnimation(activity.viewState.pulseAnimation);

                    // A hint is charged only when both tiles exist, while the event below is
                    // tracked whenever findHint returned cells.
                    activity.playerData.setHintBonus(activity.playerData.getHintBonus() - 1);
                    activity.hintBonusLabel.setText(String.valueOf(activity.playerData.getHintBonus()));
                }
                GameUtils.trackEvent(activity.context, "user action", "use bonus", "hint");
            }
        }
    }

}
