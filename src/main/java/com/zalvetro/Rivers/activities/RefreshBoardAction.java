/*
 * Click action that only asks the main screen to redraw its moves label through updateMovesLabel.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.ui.ClickAction;

class RefreshBoardAction extends ClickAction {

    final ActivityMain activity;

    RefreshBoardAction(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.updateMovesLabel();
    }

}
