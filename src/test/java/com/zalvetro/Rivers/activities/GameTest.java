/*
 * Drives ActivityMain through Robolectric: it clicks tile views and buttons, then checks the
 * board, the stored score and bonus counts, the labels and the next started activity. Each game
 * comes from HostTest.game, which passes the mode extra (1 classic, 2 timed, 3 endless, as the
 * test names show) and idles the looper so the first layout builds the board. The board loops skip
 * the outer row and column, so playable tiles run from 1 to size minus 2.
 */
package com.zalvetro.Rivers.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.game.Board;
import com.zalvetro.Rivers.model.Cell;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends HostTest {
    static void tap(ActivityMain main, int x, int y) {
        // Clicks the tile view itself, so the tap goes through the same listener a player's touch
        // does. tiles is indexed by board coordinates.
        main.viewState.tiles[x][y].performClick();
    }

    /** Leaves only an equal pair at (1,1) and (1,2); every other tile is cleared, or left unique. */
    static void onlyPairAtTop(Board board, boolean clearRest) {
        // Copies the three values of (1,1) into a new Cell, so (1,2) gets an equal key but is a
        // separate object.
        Cell first = board.getCell(1, 1);
        board.setCell(1, 2, new Cell(first.icon, first.color, first.reverseColor));
        for (int x = 1; x < board.getWidth() - 1; x++) {
            for (int y = 1; y < board.getHeight() - 1; y++) {
                // With x equal to 1, y values 1 and 2 are the pair's two cells and are left alone.
                if (x == 1 && y < 3) continue;
                // When clearRest is false, each other cell gets icon 1 with its own x and y as
                // colors. The keys 1_x_y are then unique per position, so none of them can match
                // another.
                if (clearRest) board.clearCell(x, y);
                else board.setCell(x, y, new Cell(1, x, y));
            }
        }
    }

    @Test
    public void boardIsLaidOutOnceTheFieldHasASize() {
        // The field's child count gives the tile count: 64 at level 0 and 16 at level -1.
        store.setLevel(0);
        ActivityMain main = game(1);
        assertEquals(64, main.gameField.getChildCount());
        Board board = main.board;
        // Forces another layout. The listener must not rebuild, so the board object stays the
        // same.
        main.gameField.requestLayout();
        idle();
        assertSame(board, main.board);

        store.setLevel(-1);
        assertEquals(16, game(1).gameField.getChildCount());
    }

    @Test
    public void joinableEqualTilesGoAndOtherTapsMoveOrClearTheSelection() {
        ActivityMain main = game(1);
        // Ends holding the last scanned cell whose key differs from (1,1). The test assumes at
        // least one such cell exists.
        int[] other = null;
        for (int x = 1; x < main.board.getWidth() - 1; x++) {
            for (int y = 1; y < main.board.getHeight() - 1; y++) {
                if (!main.board.getCell(x, y).key.equals(main.board.getCell(1, 1).key)) other = new int[] {x, y};
            }
        }
        tap(main, 1, 1);
        // A second tap on a tile that does not match moves the selection to it instead of joining.
        tap(main, other[0], other[1]);
        assertTrue(main.board.isSelected(other));
        // Tapping the selected tile again clears the selection, and no points are scored.
        tap(main, other[0], other[1]);
        assertNull(main.board.getSelectedCell());
        assertEquals(0, store.getScore());

        // findHint returns a joinable pair as two {x, y} arrays.
        int[][] pair = main.board.findHint();
        tap(main, pair[0][0], pair[0][1]);
        tap(main, pair[1][0], pair[1][1]);
        assertEquals("", main.board.getCell(pair[0]).key);
        assertEquals("", main.board.getCell(pair[1]).key);
        // One point per cleared tile, so a pair scores 2. This matches the bomb and endless scores
        // further down.
        assertEquals(2, store.getScore());
        // After the join, the label shows how many joinable pairs are left.
        assertEquals("Moves: " + main.board.countMatches(), text(main, R.id.main_lbl_ways));
    }

    @Test
    public void classicCountsUpTimeCountsDownAndEndsEndlessShowsTheLocalScore() throws Exception {
        ActivityMain classic = game(1);
        // A real sleep is needed because the classic clock runs on a java.util.Timer thread. The
        // idle afterwards runs the label update waiting on the main looper.
        Thread.sleep(1500);
        idle();
        assertTrue(classic.viewState.seconds >= 1);
        // Assumes fewer than ten seconds have passed, so a single digit follows 00:0.
        assertEquals("Time: 00:0" + classic.viewState.seconds, text(classic, R.id.main_lbl_timer));
        // Stopped here so this clock does not keep ticking during the timed game below.
        classic.stopTimer();

        // At level 1 the timed game starts at 90 seconds, shown as 01:30.
        store.setLevel(1);
        ActivityMain timed = game(2);
        assertEquals("Time: 01:30", text(timed, R.id.main_lbl_timer));
        // 91 seconds of looper time run the countdown past zero. The label stops at 00:00 and the
        // game-over screen gets result -1.
        ShadowLooper.idleMainLooper(91, TimeUnit.SECONDS);
        assertEquals("Time: 00:00", text(timed, R.id.main_lbl_timer));
        assertEquals(-1, next(timed, ActivityGameover.class).getIntExtra("result", 0));

        store.setLocalScore(7);
        // A new endless game shows Result: 0 even though 7 was stored, so the stored local score
        // does not carry into the label.
        assertEquals("Result: 0", text(game(3), R.id.main_lbl_timer));
    }

    @Test
    public void endlessRefillsAClearedColumnForEightPoints() {
        store.setLevel(0);
        ActivityMain main = game(3);
        Board board = main.board;
        Cell first = board.getCell(1, 1);
        board.setCell(1, 2, new Cell(first.icon, first.color, first.reverseColor));
        // Clearing rows 3 and below in column 1 leaves only the pair there, so joining it empties
        // the whole column.
        for (int y = 3; y < board.getHeight() - 1; y++) board.clearCell(1, y);
        tap(main, 1, 1);
        tap(main, 1, 2);
        // 2 for the pair plus 8 for the emptied column makes 10, and the same 10 goes to the local
        // score.
        assertEquals(10, store.getScore());
        assertEquals(10, store.getLocalScore());
        // Every cell of column 1 holds a tile again and has a view, so the column was refilled.
        for (int y = 1; y < board.getHeight() - 1; y++) {
            assertFalse(board.getCell(1, y).key.isEmpty());
            assertNotNull(main.viewState.tiles[1][y]);
        }
    }

    @Test
    public void swapExchangesTwoTilesAndOpensTheBuyPanelWhenNoneAreLeft() {
        ActivityMain main = game(1);
        // These references are kept because a swap moves the same Cell objects, and assertSame
        // checks exactly that.
        Cell a = main.board.getCell(1, 1);
        Cell b = main.board.getCell(3, 4);
        // Arms swap mode, so the next two taps exchange tiles instead of selecting.
        main.swapBonusLayout.performClick();
        tap(main, 1, 1);
        tap(main, 3, 4);
        assertSame(b, main.board.getCell(1, 1));
        assertSame(a, main.board.getCell(3, 4));
        // The view at tiles[1][1] still carries the tag {1, 1}, which is the coordinate a tap on
        // it resolves to.
        assertArrayEquals(new int[] {1, 1}, (int[]) main.viewState.tiles[1][1].getTag());
        // Bonus stock starts at 5 and one swap uses one.
        assertEquals(4, store.getSwapBonus());
        // After one swap, bonusMode falls back to 0 and taps select again.
        assertEquals(0, main.viewState.bonusMode);

        store.setSwapBonus(0);
        // With no swaps left, the swap button opens the buy panel instead of arming.
        main.swapBonusLayout.performClick();
        assertEquals(View.VISIBLE, main.buyPanel.getVisibility());
    }

    @Test
    public void bombTakesEveryTileOfTheTappedKind() {
        ActivityMain main = game(1);
        String key = main.board.getCell(2, 2).key;
        int count = 0;
        // Counts the tiles that share the key of (2,2) before the bomb. Since each cleared tile
        // scores one point, this count is also the expected score.
        for (int x = 1; x < main.board.getWidth() - 1; x++) for (int y = 1; y < main.board.getHeight() - 1; y++) if (main.board.getCell(x, y).key.equals(key)) count++;
        main.bombBonusLayout.performClick();
        tap(main, 2, 2);
        for (int x = 1; x < main.board.getWidth() - 1; x++) for (int y = 1; y < main.board.getHeight() - 1; y++) assertNotEquals(key, main.board.getCell(x, y).key);
        assertEquals(count, store.getScore());
        assertEquals(4, store.getBombBonus());
        assertEquals(0, main.viewState.bonusMode);
    }

    @Test
    public void hintPulsesAJoinablePairUntilTheNextTap() {
        ActivityMain main = game(1);
        int[][] pair = main.board.findHint();
        // The hint marks the same pair that findHint returned, left icon first, and puts the pulse
        // animation on the right icon.
        main.findViewById(R.id.main_hl_bonus_hint).performClick();
        assertSame(main.viewState.tiles[pair[0][0]][pair[0][1]], main.viewState.leftIcon);
        assertSame(main.viewState.pulseAnimation, main.viewState.rightIcon.getAnimation());
        assertEquals(4, store.getHintBonus());
        // Any tile tap ends the hint and drops the leftIcon reference.
        tap(main, 1, 1);
        assertNull(main.viewState.leftIcon);

        store.setHintBonus(0);
        main.findViewById(R.id.main_hl_bonus_hint).performClick();
        assertEquals(View.VISIBLE, main.buyPanel.getVisibility());
    }

    @Test
    public void buyPanelSellsFiveForPointsAndResumesTheGame() {
        // 450 points buy one pack of five at 400, which leaves 50, too few for the bomb pack
        // below.
        store.setScore(450);
        store.setHintBonus(0);
        ActivityMain main = game(1);
        // The hint stock is 0, so this click opens the buy panel that the rest of the test uses.
        main.findViewById(R.id.main_hl_bonus_hint).performClick();
        main.swapBuyLayout.performClick();
        // The pack of five is added to the starting 5, making 10.
        assertEquals(10, store.getSwapBonus());
        assertEquals(50, store.getScore());
        assertEquals("10", text(main, R.id.main_lbl_bonus_swap));
        // The buy is refused with a toast and the bomb stock stays at 5.
        main.bombBuyLayout.performClick();
        assertEquals(main.getString(R.string.toast_not_enough_bonus), ShadowToast.getTextOfLatestToast());
        assertEquals(5, store.getBombBonus());
        // Back to game hides the panel again.
        main.backGameButton.performClick();
        assertEquals(View.GONE, main.buyPanel.getVisibility());
    }

    @Test
    public void backPausesWithNewGameRulesMenuAndToggles() {
        ActivityMain main = game(1);
        // Back pauses the game: the menu panel shows and the field stops taking taps.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.menuPanel.getVisibility());
        assertFalse(main.gameField.isEnabled());
        // Each toggle switches its stored flag from on to off. Turning music off also stops the
        // player, and each button's image changes to its off drawable.
        main.musicButton.performClick();
        main.soundButton.performClick();
        main.vibroButton.performClick();
        assertFalse(store.isMusicEnabled() || store.isSoundsEnabled() || store.isVibroEnabled());
        assertFalse(main.music.isPlaying());
        assertEquals(R.drawable.music_off, image(main.musicButton));
        assertEquals(R.drawable.sound_off, image(main.soundButton));
        assertEquals(R.drawable.vibro_off, image(main.vibroButton));

        main.findViewById(R.id.main_btn_rules).performClick();
        // Rules opens ActivityRules with the from extra set to 3.
        assertEquals(3, next(main, ActivityRules.class).getIntExtra("from", 0));
        Board old = main.board;
        // New game replaces the board and closes the menu.
        main.findViewById(R.id.main_btn_new_game).performClick();
        assertNotSame(old, main.board);
        assertEquals(View.GONE, main.menuPanel.getVisibility());
        // Menu leaves for ActivityMenu and finishes the game activity.
        main.findViewById(R.id.main_btn_menu).performClick();
        next(main, ActivityMenu.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void stuckWithBonusesOffersThemAndWithoutEndsTheGame() {
        ActivityMain main = game(1);
        // Once the pair at the top is joined, every other tile has a unique key, so no move is
        // left.
        onlyPairAtTop(main.board, false);
        tap(main, 1, 1);
        tap(main, 1, 2);
        // With bombs and swaps in stock, an interim panel offers them instead of ending the game;
        // the bomb label shows the stock of 5.
        assertEquals(View.VISIBLE, main.interimPanel.getVisibility());
        assertEquals("5", main.interimBombLabel.getText().toString());
        // Choosing the bomb closes the panel and arms bonusMode 2.
        main.interimBombLayout.performClick();
        assertEquals(View.GONE, main.interimPanel.getVisibility());
        assertEquals(2, main.viewState.bonusMode);

        store.setBombBonus(0);
        store.setSwapBonus(0);
        // With both stocks at 0, the results button ends the game as a loss, result -1.
        main.resultsButton.performClick();
        assertEquals(-1, next(main, ActivityGameover.class).getIntExtra("result", 0));
    }

    @Test
    public void clearingTheBoardWinsWithTwentyFiveMore() {
        ActivityMain main = game(1);
        // Every tile but the pair is cleared, so one join empties the board.
        onlyPairAtTop(main.board, true);
        tap(main, 1, 1);
        tap(main, 1, 2);
        // 2 for the pair plus 25 for clearing the board makes 27.
        assertEquals(27, store.getScore());
        Intent over = next(main, ActivityGameover.class);
        assertEquals(1, over.getIntExtra("result", 0));
        // The game-over intent carries a win, result 1, and the classic mode that was played.
        assertEquals(1, over.getIntExtra("mode", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void matchesSoundMusicLoopsAndTapsVibrate() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the activity creates, in creation order, so the test can reach
        // them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityMain main = game(1);
        // Switches the first player to Robolectric's EMULATE handling of calls made in an invalid
        // state.
        shadowOf(players.get(0)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        assertTrue(main.music.isPlaying() && main.music.isLooping());
        int[][] pair = main.board.findHint();
        tap(main, pair[0][0], pair[0][1]);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // Tapping a tile vibrates for 60 ms.
        assertEquals(60, shadowOf(vibrator).getMilliseconds());
        tap(main, pair[1][0], pair[1][1]);
        assertTrue(players.get(0).isPlaying());
        // A second join checks that the first player is playing again after the first sound.
        pair = main.board.findHint();
        tap(main, pair[0][0], pair[0][1]);
        tap(main, pair[1][0], pair[1][1]);
        assertTrue(players.get(0).isPlaying());
    }
}
