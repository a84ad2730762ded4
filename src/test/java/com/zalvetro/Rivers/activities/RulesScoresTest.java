/*
 * Checks the rules pager's three pages, its page dots and its close button, and the scores
 * screen's tables per mode for the stored level.
 */
package com.zalvetro.Rivers.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.zalvetro.Rivers.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesScoresTest extends HostTest {
    @Test
    public void rulesSwipeThroughThreePagesWithOneLitDotAndClose() {
        // Built without extras, so the button reads Close and closing starts no other activity.
        ActivityRules rules = Robolectric.buildActivity(ActivityRules.class).setup().get();
        assertEquals("Close", rules.startButton.getText().toString());
        assertEquals(3, rules.pager.getAdapter().getCount());
        // Only the dot of the current page, the third, is lit.
        rules.pager.setCurrentItem(2);
        assertEquals(R.drawable.dot_off, image(rules.point1));
        assertEquals(R.drawable.dot_off, image(rules.point2));
        assertEquals(R.drawable.dot_on, image(rules.point3));
        rules.startButton.performClick();
        assertTrue(rules.isFinishing());
        assertNull(shadowOf(rules).getNextStartedActivity());
    }

    @Test
    public void scoresShowFiveRowsPerModeForTheCurrentLevel() {
        store.setLevel(1);
        store.insertScore(75, 1, 1);
        store.insertScore(40, 2, 1);
        store.insertScore(12, 3, 1);
        store.insertScore(30, 3, 1);
        // This endless entry is at level 0, so it does not appear at the stored level 1.
        store.insertScore(99, 3, 0);
        ActivityScores scores = Robolectric.buildActivity(ActivityScores.class).setup().get();
        // Classic seconds are shown as mm:ss, so 75 becomes 01:15.
        assertEquals("01:15", scores.classicScore1Label.getText().toString());
        assertEquals("--", scores.classicScore2Label.getText().toString());
        // The time entry 40 shows as 00:50: the 90-second limit at level 1 minus 40.
        assertEquals("00:50", scores.timeScore1Label.getText().toString());
        // Endless rows are plain numbers with the highest first, so 30 comes before 12.
        assertEquals("30", scores.endlessScore1Label.getText().toString());
        assertEquals("12", scores.endlessScore2Label.getText().toString());
        // Unfilled rows read --.
        assertEquals("--", scores.endlessScore5Label.getText().toString());
        // The menu button finishes this screen.
        scores.menuButton.performClick();
        assertTrue(scores.isFinishing());
    }
}
