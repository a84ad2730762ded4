/*
 * Tests Settings' score table for one value of the third argument. Under second argument 1 the
 * five lowest scores are kept in ascending order, under 3 the highest come first, and under 2 a
 * derived value is stored. insertScore returns the new entry's index, or -1 when the entry misses
 * the table.
 */
package com.zalvetro.Rivers.game;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void classicKeepsTheFastestFiveAndOtherModesTheHighest() {
        Settings store = new Settings(RuntimeEnvironment.getApplication());
        // A tie keeps both entries, giving 30, 30.
        for (int seconds : new int[] {50, 30, 70, 30, 90}) store.insertScore(seconds, 1, 7);
        assertEquals(Arrays.asList(30, 30, 50, 70, 90), store.getScores(1, 7));
        // 95 is above all five kept scores, so it is refused with -1.
        assertEquals(-1, store.insertScore(95, 1, 7));
        // 10 goes in at index 0 and pushes 90 off the end.
        assertEquals(0, store.insertScore(10, 1, 7));
        assertEquals(Arrays.asList(10, 30, 30, 50, 70), store.getScores(1, 7));

        store.insertScore(12, 3, 7);
        assertEquals(0, store.insertScore(40, 3, 7));
        // An equal score goes after the existing 12, at index 2.
        assertEquals(2, store.insertScore(12, 3, 7));
        assertEquals(Arrays.asList(40, 12, 12), store.getScores(3, 7));

        store.insertScore(20, 2, 2);
        store.insertScore(45, 2, 2);
        // Here the stored values differ from the passed seconds: 20 is kept as 130 and 45 as 105,
        // which fits 150 minus seconds, sorted highest first.
        assertEquals(Arrays.asList(105, 130), store.getScores(2, 2));
    }
}
