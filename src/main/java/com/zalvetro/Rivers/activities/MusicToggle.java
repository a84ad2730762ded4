/*
 * Flips the music setting, updates the music button icon, reports the new state to analytics and
 * starts or pauses the activity's music to match.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

class MusicToggle extends ClickAction {

    final ActivityMain activity;

    MusicToggle(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        if (activity.playerData.isVibroEnabled()) {
            GameUtils.vibrate(activity.context, 60);
        }
        // Every later read of isMusicEnabled sees the flipped value, so the icon, the event label
        // and playback all follow the new state.
        activity.playerData.setMusicEnabled(!activity.playerData.isMusicEnabled());
        activity.musicButton.setImageResource(activity.playerData.isMusicEnabled() ? R.drawable.music_on : R.drawable.music_off);
        GameUtils.trackEvent(activity.context, "user action", "music switch", activity.playerData.isMusicEnabled() ? "on" : "off");
        if (activity.playerData.isMusicEnabled()) {
            activity.music.start();
        } else {
            activity.music.pause();
        }
    }

}
