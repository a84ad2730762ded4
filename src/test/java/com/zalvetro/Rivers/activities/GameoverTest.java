/*
 * Opens ActivityGameover with result, mode and seconds extras. It checks the title, the score and
 * bonus labels, the five-row score tables per mode, and the buy and navigation buttons. Result 1
 * shows the win title, -1 the lose title and 0 the game-over title.
 */
package com.zalvetro.Rivers.activities;

import static org.junit.Assert.*;

import android.content.Intent;

import com.zalvetro.Rivers.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GameoverTest extends HostTest {
    static ActivityGameover over(int result, int mode, int seconds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameover.class)
                .putExtra("result", result).putExtra("mode", mode).putExtra("seconds", seconds);
        // setup runs the whole lifecycle, so the labels are already filled when the activity is
        // returned.
        return Robolectric.buildActivity(ActivityGameover.class, intent).setup().get();
    }

    @Test
    public void timeWinAddsTheSecondsLeftAndMarksTheNewEntryInRed() {
        store.setLevel(0);
        // The stored score is 100, and insertScore takes value, mode and level, so this is one
        // earlier timed entry of 30 at level 0.
        store.setScore(100);
        store.insertScore(30, 2, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGameover.class)
                .putExtra("result", 1).putExtra("mode", 2).putExtra("seconds", 45);
        ActivityController<ActivityGameover> screen = Robolectric.buildActivity(ActivityGameover.class, intent).setup();
        // Recreating rebuilds the screen from the same intent. The table still lists the new entry
        // only once, so the win is recorded a single time.
        ActivityGameover over = screen.recreate().get();
        assertEquals(over.getString(R.string.lbl_title_win), over.titleLabel.getText().toString());
        // A timed win adds the 45 seconds left to the stored 100, which gives 145.
        assertEquals("145", over.scoreLabel.getText().toString());
        // The hint stock shows its starting 5.
        assertEquals("5", over.bonusHintLabel.getText().toString());
        assertEquals("00:45", over.localScoreLabel.getText().toString());
        // The time rows show the level's limit minus the stored seconds. At level 0, 45 left shows
        // as 00:15 and ranks above the earlier 30, shown as 00:30.
        assertEquals("00:15", over.timeScore1Label.getText().toString());
        assertEquals("00:30", over.timeScore2Label.getText().toString());
        int red = over.getResources().getColor(R.color.score_red);
        // Only the row for the entry just added is drawn in score_red.
        assertEquals(red, over.timeScore1Label.getCurrentTextColor());
        assertNotEquals(red, over.timeScore2Label.getCurrentTextColor());
        // Empty rows read --, and no classic entry exists.
        assertEquals("--", over.timeScore3Label.getText().toString());
        assertEquals("--", over.classicScore1Label.getText().toString());
    }

    @Test
    public void lossesRecordNothingAndANewbieWinMovesTheLevelToEasy() {
        store.setLevel(0);
        // A classic loss records nothing, so its table stays empty.
        ActivityGameover lost = over(-1, 1, 20);
        assertEquals(lost.getString(R.string.lbl_title_lose), lost.titleLabel.getText().toString());
        assertEquals("--", lost.classicScore1Label.getText().toString());

        store.setLevel(-1);
        store.setLocalScore(12);
        // At level -1, an ended endless run shows the stored local score of 12 and adds no endless
        // entry.
        ActivityGameover endless = over(0, 3, 0);
        assertEquals(endless.getString(R.string.lbl_title_gameover), endless.titleLabel.getText().toString());
        assertEquals("12", endless.localScoreLabel.getText().toString());
        assertTrue(store.getScores(3, -1).isEmpty());
        // A classic win at level -1, newbie, raises the stored level to 0, easy.
        over(1, 1, 20);
        assertEquals(0, store.getLevel());
    }

    @Test
    public void buysBonusesReplaysTheModeAndBackGoesToTheMenu() {
        store.setScore(450);
        ActivityGameover over = over(0, 3, 0);
        // A pack of five swaps costs 400 of the 450 points, leaving 50. The label and stock update
        // at once and the swap buy is then disabled.
        over.buySwapLayout.performClick();
        assertEquals(10, store.getSwapBonus());
        assertEquals("50", over.scoreLabel.getText().toString());
        assertEquals("10", over.bonusSwapLabel.getText().toString());
        assertFalse(over.buySwapLayout.isEnabled());
        // At 50 points the hint pack is refused with a toast and the stock stays at 5.
        over.buyHintLayout.performClick();
        assertEquals(over.getString(R.string.toast_not_enough_bonus), ShadowToast.getTextOfLatestToast());
        assertEquals(5, store.getHintBonus());
        // Replay starts ActivityMain again with the same mode, 3, and finishes this screen.
        over.replayButton.performClick();
        assertEquals(3, next(over, ActivityMain.class).getIntExtra("mode", 0));
        assertTrue(over.isFinishing());

        ActivityGameover back = over(0, 1, 0);
        // Back leads to ActivityMenu and finishes this screen.
        back.onBackPressed();
        next(back, ActivityMenu.class);
        assertTrue(back.isFinishing());
    }
}
