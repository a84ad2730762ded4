/*
 * Tests Board's matching rules, hint search, filling and refilling on grids drawn as strings. The
 * board() helper puts the drawing at positions counted from 1 and leaves every other cell empty,
 * so join paths can run around the outside of the tiles. joins() selects the first cell and then
 * asks canMatchSelected about the second.
 */
package com.zalvetro.Rivers.game;

import static org.junit.Assert.*;

import com.zalvetro.Rivers.model.Cell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BoardTest {
    /** A board drawn by rows: '.' is empty, each letter a tile; equal letters are equal tiles. */
    static Board board(String... rows) {
        // Drawn column i and row j land at board position (i+1, j+1), and positions 0 or past the
        // drawing stay empty, so coordinates in these tests count from 1.
        Board board = new Board(rows[0].length(), rows.length);
        for (int x = 0; x < board.getWidth(); x++) {
            for (int y = 0; y < board.getHeight(); y++) {
                boolean inside = x > 0 && y > 0 && x <= rows[0].length() && y <= rows.length;
                char c = inside ? rows[y - 1].charAt(x - 1) : '.';
                // '.' passes 0 and a letter passes its character code, so equal letters build
                // equal cells; the last two Cell arguments are the same for every cell.
                board.setCell(x, y, new Cell(c == '.' ? 0 : c, 1, 2));
            }
        }
        return board;
    }

    static boolean joins(Board board, int x1, int y1, int x2, int y2) {
        board.selectPosition(x1, y1);
        return board.canMatchSelected(new int[] {x2, y2});
    }

    @Test
    public void equalTilesJoinWhenAdjacentOrByOneOrTwoTurns() {
        Board board = board(
                "BAAB",
                "cC.d",
                "efCg",
                "hDiD");
        // (2,1) and (3,1) are the adjacent A's, while (3,1) against (4,1) pairs an A with a B,
        // which differ.
        assertTrue(joins(board, 2, 1, 3, 1));
        assertFalse(joins(board, 3, 1, 4, 1));
        // The C at (2,2) reaches the C at (3,3) through the empty (3,2), with one turn.
        assertTrue(joins(board, 2, 2, 3, 3));
        // (1,1) and (4,1) are the two B's with A's between, so the path rises into the empty row 0
        // and comes back down, which takes two turns.
        assertTrue(joins(board, 1, 1, 4, 1));
        // The D's at (2,4) and (4,4) have i between them and join through the empty row 5 below.
        assertTrue(joins(board, 2, 4, 4, 4));
        // A selection outside the board must not match anything.
        assertFalse(joins(board, -1, -1, 1, 1));
    }

    @Test
    public void threeTurnsDoNotJoin() {
        Board board = board(
                "abcd",
                "eA.f",
                "gh..",
                "ijkA");
        // The only route from the A at (2,2) to the A at (4,4) goes right, down, right, down
        // through the empty (3,2), (3,3) and (4,3), which is three turns, so with no other pair
        // countMatches is 0 and findHint is null.
        assertFalse(joins(board, 2, 2, 4, 4));
        assertEquals(0, board.countMatches());
        assertNull(board.findHint());
        // Clearing f at (4,2) opens right-then-down through (3,2), (4,2) and (4,3), a single turn.
        board.clearCell(4, 2);
        assertTrue(joins(board, 2, 2, 4, 4));
        assertEquals(1, board.countMatches());
        int[][] hint = board.findHint();
        // The hint is a pair of {x, y} positions, and the test expects (2,2) first.
        assertArrayEquals(new int[] {2, 2}, hint[0]);
        assertArrayEquals(new int[] {4, 4}, hint[1]);
    }

    @Test
    public void everyTileHasAnEqualPartnerAndTheNewbieBoardIsFourByFour() {
        for (int level = -1; level <= 2; level++) {
            Board board = new Board(8, 8);
            board.fillBoard(level);
            Map<String, Integer> counts = new HashMap<>();
            for (int x = 0; x < board.getWidth(); x++) {
                for (int y = 0; y < board.getHeight(); y++) {
                    boolean border = x == 0 || y == 0 || x == board.getWidth() - 1 || y == board.getHeight() - 1;
                    // Only border cells may have an empty key, so the filled area has no gaps.
                    assertEquals(border, board.getCell(x, y).key.isEmpty());
                    counts.merge(board.getCell(x, y).key, 1, Integer::sum);
                }
            }
            // fillBoard sets the size from the level, whatever the board was built with: 6 wide
            // (four by four inside the border) for level -1 and 10 wide otherwise.
            assertEquals(level < 0 ? 6 : 10, board.getWidth());
            // The empty key counted on the border is dropped before the parity check, since border
            // cells need no partner.
            counts.remove("");
            for (int count : counts.values()) assertEquals(0, count % 2);
        }
    }

    @Test
    public void emptiedColumnsAreRefilledFirstAndRowsOnlyWithoutThem() {
        List<Object> filled = new ArrayList<>();
        // Each callback is logged under the other's name: onRowsFilled is logged as a column
        // refill, and onColumnsFilled as a row together with the size of its first list.
        BoardListener listener = new BoardListener() {
            public void onRowsFilled(List indices, List row) { filled.add("column " + indices); }
            public void onColumnsFilled(List indices, List row) { filled.add("row " + indices + " " + ((List) row.get(0)).size()); }
        };
        Board board = new Board(4, 4);
        board.fillBoard(0);
        // The listener is attached after fillBoard, so the first fill records nothing.
        board.setListener(listener);
        for (int y = 1; y <= 4; y++) board.clearCell(2, y);
        // Column 2 and row 3 are now both empty and cross at (2,3).
        for (int x = 1; x <= 4; x++) board.clearCell(x, 3);
        board.refillEmptyLines();
        // Only one callback fired, for index 2, so the empty column was refilled and row 3 was
        // not.
        assertEquals("[column [2]]", filled.toString());
        for (int y = 1; y <= 4; y++) assertFalse(board.getCell(2, y).key.isEmpty());
        // Row 3 is fully empty again once (2,3), which the column refill had filled, is cleared;
        // with no empty column left, the row is refilled and its first list holds 4 entries, one
        // per cell across.
        board.clearCell(2, 3);
        board.refillEmptyLines();
        assertEquals("row [3] 4", filled.get(1));
        assertFalse(board.isEmpty());
    }
}
