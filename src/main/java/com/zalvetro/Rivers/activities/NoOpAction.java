/*
 * Click action whose onAction has an empty body, so clicks routed to it change nothing.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.ui.ClickAction;

class NoOpAction extends ClickAction {

    final ActivityMain activity;

    NoOpAction(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }

}
