/*
 * Checks ActivityMenu: the level slider and its label, the mode buttons with their level limit and
 * first-run guide, and the rate dialog that depends on visits and days. The rate tests write the
 * Prefs keys date_firstlaunch, launch_count and rate_dontshowagain directly.
 */
package com.zalvetro.Rivers.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.game.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends HostTest {
    /**
     * Milliseconds in one day, used to move the first launch back in time.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    static ActivityMenu menu() {
        // Each call builds a new menu, which counts as one more launch for the rate dialog.
        return Robolectric.buildActivity(ActivityMenu.class).setup().get();
    }

    @Test
    public void opensOnTheStoredLevelWithModesRulesAndScores() {
        // The slider step is the level plus one, so stored level 1 gives step 2, Normal.
        store.setLevel(1);
        ActivityMenu menu = menu();
        assertEquals("Level: Normal", menu.levelLabel.getText().toString());
        assertEquals(2, menu.levelSeekBar.getProgress());
        // Opening the menu leaves the stored level unchanged.
        assertEquals(1, store.getLevel());
        assertEquals("Rules", menu.rulesButton.getText().toString());
        assertEquals("Scores", menu.scoresButton.getText().toString());
        assertTrue(menu.classicModeLayout.hasOnClickListeners() && menu.timeModeLayout.hasOnClickListeners() && menu.endlessModeLayout.hasOnClickListeners());
    }

    @Test
    public void movingTheSliderStoresTheLevelAndUpdatesLabelAndThumb() {
        ActivityMenu menu = menu();
        // A key press counts as a user move. The slider goes from the default step 0, newbie, to
        // step 1, and the store gets level 0, Easy.
        menu.levelSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0, store.getLevel());
        assertEquals("Level: Easy", menu.levelLabel.getText().toString());
        // At this step the thumb is built from level_normal.
        assertEquals(R.drawable.level_normal, shadowOf(menu.levelSeekBar.getThumb()).getCreatedFromResId());
    }

    @Test
    public void classicGoesThroughTheRulesUntilTheGuideWasSeen() {
        ActivityMenu menu = menu();
        // Before the guide has been seen, classic goes to the rules screen and closes the menu.
        menu.classicModeLayout.performClick();
        assertTrue(menu.isFinishing());
        ActivityRules rules = Robolectric.buildActivity(ActivityRules.class, next(menu, ActivityRules.class)).setup().get();
        // Reached from the menu, the rules button reads Start; opened without extras it reads
        // Close.
        assertEquals("Start", rules.startButton.getText().toString());
        // Start launches classic and marks the guide as shown.
        rules.startButton.performClick();
        assertEquals(1, next(rules, ActivityMain.class).getIntExtra("mode", 0));
        assertTrue(store.isGuideShown());
        ActivityMenu again = menu();
        // Once the guide has been shown, classic goes straight to the game.
        again.classicModeLayout.performClick();
        assertEquals(1, next(again, ActivityMain.class).getIntExtra("mode", 0));
    }

    @Test
    public void timeAndEndlessAreRefusedAtTheNewbieLevel() {
        ActivityMenu menu = menu();
        // With the guide set, only the level can block these modes.
        store.setGuideShown(true);
        android.view.View[] buttons = {menu.timeModeLayout, menu.endlessModeLayout};
        // At the default newbie level, each mode shows a toast and starts nothing.
        for (android.view.View button : buttons) {
            button.performClick();
            assertEquals(menu.getString(R.string.mode_disabled_for_level), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(menu).getNextStartedActivity());
        }
        assertFalse(menu.isFinishing());
        store.setLevel(0);
        for (int mode = 2; mode <= 3; mode++) {
            // From level 0, Easy, buttons[mode - 2] maps mode 2 to the time button and mode 3 to
            // the endless button.
            buttons[mode - 2].performClick();
            assertEquals(mode, next(menu, ActivityMain.class).getIntExtra("mode", 0));
        }
    }

    @Test
    public void rateYesOpensTheStoreLinkFromTheThirdVisitOverADayAfterTheFirst() {
        Prefs prefs = Prefs.getInstance(RuntimeEnvironment.getApplication());
        // The first launch is set two days back.
        prefs.putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY);
        menu();
        menu();
        // The first two menus show no dialog. The third does, so the launch count must reach 3.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ActivityMenu third = menu();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yes opens the store page for this package and sets the same flag that the never button
        // sets.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(third).getNextStartedActivity();
        assertEquals("market://details?id=com.zalvetro.Rivers", market.getDataString());
        assertTrue(prefs.getBooleanOrFalse("rate_dontshowagain"));
        // The dialog closes after the choice.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateNoDismissesNeverStopsItAndAMissingStoreGetsAToast() {
        Prefs prefs = Prefs.getInstance(RuntimeEnvironment.getApplication());
        // Five launches but only half a day since the first launch, so no dialog: both the count
        // and the age are needed.
        prefs.putLong("date_firstlaunch", System.currentTimeMillis() - DAY / 2);
        prefs.putLong("launch_count", 5);
        menu().onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        prefs.putLong("date_firstlaunch", System.currentTimeMillis() - 2 * DAY);
        ActivityMenu menu = menu();
        AlertDialog no = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button, no, only dismisses and does not set the flag.
        no.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(no.isShowing());
        menu();
        // A menu opened without backing out of the previous one shows no new dialog.
        assertSame(no, ShadowAlertDialog.getLatestAlertDialog());
        menu.onBackPressed();
        // After back, the next menu asks again, because no only dismissed.
        menu();
        AlertDialog never = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button, never, sets rate_dontshowagain, so even after back the latest
        // dialog stays the old one.
        never.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        menu.onBackPressed();
        menu();
        assertSame(never, ShadowAlertDialog.getLatestAlertDialog());

        // The flag is cleared to get the dialog once more.
        prefs.putBoolean("rate_dontshowagain", false);
        // checkActivities makes starting an intent that no activity resolves throw, so yes falls
        // back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.onBackPressed();
        ActivityMenu last = menu();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
    }
}
