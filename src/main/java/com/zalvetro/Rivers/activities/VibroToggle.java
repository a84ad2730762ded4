/*
 * Flips the vibration setting, shows the matching vibration button icon and reports the new state
 * to analytics.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class VibroToggle extends ClickAction {

    final ActivityMain activity;

    VibroToggle(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // The buzz is checked before the flip, so turning vibration off still gives one last buzz
        // and turning it on gives none.
        if (activity.playerData.isVibroEnabled()) {
            GameUtils.vibrate(activity.context, 60);
        }
        boolean state = !activity.playerData.isVibroEnabled();
        activity.playerData.setVibroEnabled(state);
        activity.vibroButton.setImageResource(state ? R.drawable.vibro_on : R.drawable.vibro_off);
        GameUtils.trackEvent(activity.context, "user action", "vibro switch", activity.playerData.isVibroEnabled() ? "on" : "off");
    }

}
