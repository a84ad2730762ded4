/*
 * Flips the sound-effects setting, shows the matching sound button icon and reports the new state
 * to analytics.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class SoundToggle extends ClickAction {

    final ActivityMain activity;

    SoundToggle(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.isVibroEnabled()) {
            GameUtils.vibrate(activity.context, 60);
        }
        // state is computed once and reused for the setter and the icon, while the event label
        // reads the setting back after it is stored.
        boolean state = !activity.playerData.isSoundsEnabled();
        activity.playerData.setSoundsEnabled(state);
        activity.soundButton.setImageResource(state ? R.drawable.sound_on : R.drawable.sound_off);
        GameUtils.trackEvent(activity.context, "user action", "sounds switch", activity.playerData.isSoundsEnabled() ? "on" : "off");
    }

}
