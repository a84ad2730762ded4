/*
 * Checks, through HostTest's store and game helper, how a game activity uses the ad and analytics
 * services. It checks that the welcome interstitial flag is set once per application process, that
 * the clock holds between the ad callback's g and e calls, and which analytics log lines appear
 * when a game starts.
 */
package com.zalvetro.Rivers.activities;

import static org.junit.Assert.*;

import com.zalvetro.Rivers.App;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class ServicesTest extends HostTest {
    @Test
    public void welcomeInterstitialShowsOncePerProcessAndHoldsTheClockWhileShown() {
        store.setLevel(0);
        ActivityMain first = game(2);
        assertTrue(((App) first.getApplication()).defaultShown);
        assertTrue(first.viewState.defaultShown);
        // The flag kept on App outlives the first activity, so a second game in the same process
        // must report that it did not show the interstitial.
        assertFalse(game(2).viewState.defaultShown);

        int seconds = first.viewState.seconds;
        first.adCallback.g("Default");
        // Five idle seconds on the main looper would run any pending clock ticks, yet seconds must
        // not move while g has been called and e has not.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(seconds, first.viewState.seconds);
        first.adCallback.e("Default");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After e, two idle seconds must lower seconds, so the countdown runs again.
        assertTrue(first.viewState.seconds < seconds);
    }

    @Test
    public void eventsAndScreensReachTheAnalyticsTracker() {
        ShadowLog.clear();
        store.setLevel(2);
        game(2);
        // ShadowLog captures android.util.Log output, and "Analytics" is the tag the tracker class
        // p logs under, so this string holds every screen and hit that the tracker was given.
        String log = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(log, log.contains("start ActivityMain"));
        // With level 2 stored and game(2), the event hits must carry the labels Hard and Time.
        assertTrue(log, log.contains("action=new game level, label=Hard"));
        assertTrue(log, log.contains("action=new game mode, label=Time"));
    }
}
