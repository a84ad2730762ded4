/*
 * Holds the grid for a tile-matching game: two cells with equal keys count as a match when a path
 * with at most two turns through empty cells joins them. It also holds the random tile supply and
 * the current selection. fillBoard builds a template tile list with createTiles and lays it into
 * the inner cells inside a ring of border cells. pickRandomTiles later copies from that same list,
 * so createTiles must run before refillEmptyLines. canConnect tries adjacent, straight, one-turn
 * and two-turn paths in that order, and countMatches and findHint scan cell pairs with it.
 */
package com.zalvetro.Rivers.game;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.model.Cell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Board {

    /**
     * Indexed [x][y]; a cell counts as empty when its key is the empty string, and that is all the
     * path checks read.
     */
    private final Cell[][] cells;
    private BoardListener listener = null;

    /**
     * Indices into colors and revColors chosen for the current board, one per color in play.
     */
    Integer[] colorIndices ;
    /**
     * Template tiles from the last createTiles call; pickRandomTiles copies from this list.
     */
    List tiles;

    /**
     * Highest number of distinct icons createTiles has used so far; it only grows, up to the
     * length of icons.
     */
    int shapeCount = 0;


    /**
     * {x, y} of the selected cell; -1 means nothing is selected, which canConnect reads as no
     * match and getSelectedCell as null.
     */
    private final int[] selected = {-1,-1};
    private int difficulty;
    private int width;
    private int height;
    /**
     * colors and revColors are paired by index: a tile uses one entry as its color and the
     * matching entry as its reverse color.
     */
    public static int[] colors = {R.color.game_field_color_1, R.color.game_field_color_2, R.color.game_field_color_3, R.color.game_field_color_4, R.color.game_field_color_5};
    public static int[] revColors = {R.color.game_field_color_1_rev, R.color.game_field_color_2_rev, R.color.game_field_color_3_rev, R.color.game_field_color_4_rev, R.color.game_field_color_5_rev};
    public static int[] icons ={R.drawable.star_solid, R.drawable.square_solid, R.drawable.romb_solid, R.drawable.circle_solid, R.drawable.triangle_solid, R.drawable.circle, R.drawable.triangle, R.drawable.star, R.drawable.square, R.drawable.romb};

    public Board (int width, int height) {
        // One empty border cell on every side
        this.width = width + 2;
        this.height = height + 2;
        cells = new Cell[this.width][this.height];
    }

    // Tries every empty cell reachable in a straight line from the source as a turning point
    private boolean hasTwoTurnPath(int srcX, int srcY, int dstX, int dstY) {
        // Each walk stops at the first non-empty cell, since a path cannot pass through a tile. A
        // horizontal walk passes false so that the next leg turns vertical, and a vertical walk
        // passes true.
        for (int x = srcX + 1; x < width; x++) {
            if (cells[x][srcY].key.isEmpty()){
                if(hasOneTurnPath(x, srcY, dstX, dstY, false)) return true;
            } else break;
        }
        for (int x = srcX - 1; x >= 0; x--) {
            if (cells[x][srcY].key.isEmpty()) {
                if(hasOneTurnPath(x, srcY, dstX, dstY, false)) return true;
            } else break;
        }
        for (int y = srcY + 1; y < height; y++) {
            if (cells[srcX][y].key.isEmpty()) {
                if(hasOneTurnPath(srcX, y, dstX, dstY, true)) return true;
            } else break;
        }
        for (int y = srcY - 1; y >= 0; y--) {
            if (cells[srcX][y].key.isEmpty()){
                if(hasOneTurnPath(srcX, y, dstX, dstY, true)) return true;
            } else break;
        }

        return false;
    }


    /**
     * Tests a path with one corner. With isByY it runs along row y1 to column x2, then along
     * column x2 to y2; otherwise it runs along column x1 to row y2, then along row y2 to x2. The
     * first leg checks every cell after the start up to and including the corner, so the corner
     * must be empty, while isClearBetween skips both ends of the second leg. Example: (1,1) to
     * (3,4) with isByY checks (2,1) and (3,1), then (3,2) and (3,3).
     */
    private boolean hasOneTurnPath(int x1, int y1, int x2, int y2, boolean isByY) {
        if (isByY) {
            // With equal rows the corner would fall on the destination itself; straight lines are
            // left to isClearBetween.
            if (y1 == y2) return false;
            boolean can = true;
            int step = x1 < x2 ? 1 : -1;
            int xf = x1 + step;
            while (xf != x2 + step && xf >= 0 && xf < cells.length) {
                if (!cells[xf][y1].key.isEmpty()) {can = false; break; };
                xf += step;
            }
            return can && isClearBetween(x2, y1, x2,y2);

        } else {
            if (x1 == x2) return false;
            boolean can = true;
            int step = y1 < y2 ? 1 : -1;
            int yf = y1 + step;
            while (yf != y2 + step && yf >= 0 && yf < cells[x1].length) {
                if (!cells[x1][yf].key.isEmpty()) {can = false; break; };
                yf += step;
            }
            return can && isClearBetween(x1, y2, x2,y2);
        }
    }

    /**
     * Returns false when either end is negative, which covers the unset selection, or when the
     * keys differ. It does not reject src equal to dst, so countMatches and findHint skip that
     * pair themselves.
     */
    private boolean canConnect(int[] src, int[] dst) {
        int x1 = src[0];
        int y1 = src[1];
        int x2 = dst[0];
        int y2 = dst[1];

        if (x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0) return false;

        Cell srcCell = cells[x1][y1];
        Cell dstCell = cells[x2][y2];
        if (!srcCell.key.equals(dstCell.key))
            return false;

        boolean xAdjacent = (y1 == y2) && Math.abs(x1 - x2) == 1;
        boolean yAdjacent = (x1 == x2) && Math.abs(y1 - y2) == 1;
        boolean adjacent = xAdjacent || yAdjacent;

        if (adjacent) return true;

        if (isClearBetween(x1, y1, x2, y2)) return true;

        // Both corner orientations are tried, since a corner blocked on one side may be free on
        // the other.
        if (hasOneTurnPath(x1,y1, x2,y2, false) ) return true;
        if (hasOneTurnPath(x1,y1, x2,y2, true) ) return true;

        if (hasTwoTurnPath(x1, y1, x2, y2)) {
            return true;
        }

        return false;
    }

    /**
     * Cells that share neither a row nor a column fail. Otherwise every cell strictly between the
     * two ends must be empty, and the ends themselves are not checked.
     */
    private boolean isClearBetween(final int x1, final int y1, final int x2,
                                   final int y2) {
        if (y1 != y2 && x1 != x2)
            return false;

        if (y1 == y2) {
            int minX = Math.min(x1, x2);
            int maxX = Math.max(x1, x2);

            for (int x = minX + 1; x < maxX; x++) {
                if (!cells[x][y1].key.isEmpty())
                    return false;
            }
            return true;
        }

        if (x1 == x2) {
            int minY = Math.min(y1, y2);
            int maxY = Math.max(y1, y2);

            for (int y = minY + 1; y < maxY; y++) {
                if (!cells[x1][y].key.isEmpty())
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * max must be positive, because zero throws IllegalArgumentException.
     */
    private int randomIndex(int max) {
        return new Random().nextInt(max);
    }

    public int getWidth() {
        return width;
    }

    public void setListener(BoardListener listener) {
        this.listener = listener;
    }

    /**
     * Builds size tiles for the difficulty that fillBoard set beforehand. The number of colors
     * follows difficulty: -1 gives 1, 1 gives 3, 2 gives 4 and any other value gives 2, chosen at
     * random from the five in colors.
     */
    public List createTiles(int size) {
        int colors = 2;
        switch (difficulty) {
            case -1:
                colors = 1;
                break;
            case 1:
                colors = 3;
                break;
            case 2:
                colors = 4;
                break;
        }
        // A negative difficulty forces a 6 by 6 grid, whose 4 by 4 inside holds the 16 tiles. The
        // cell array must be at least that large, since fillBoard then loops over the new width
        // and height.
        if (difficulty < 0) {
            width = 6;
            height = 6;
            size = 16;
        }
        tiles = new ArrayList();
        // While the list holds fewer than d tiles, each icon gets four tiles per color order
        // instead of two. Example: size 16 at difficulty -1 gives f = 5 and d = 20, so each of two
        // icons fills 8 tiles.
        int f = size / 3;
        int d = (3-difficulty) * f;
        this.colorIndices = new Integer[colors];
        List c = new ArrayList();
        int k = 0;
        for (int col : Board.colors) {
            c.add(k++);
        }
        Collections.shuffle(c);
        // Shuffling 0 to 4 and taking the first colors entries gives distinct color indices.
        colorIndices = (Integer[]) c.subList(0, colors).toArray(colorIndices);
        // Icons are used in turn from the start of icons and wrap round after the last; each icon
        // takes one random color from colorIndices.
        for (int j=0; tiles.size() < size; ) {
            int icon = Board.icons[j++];
            shapeCount = Math.max(shapeCount, j);
            if (j == Board.icons.length) {
                j = 0;
            }
            int colorIndex = this.colorIndices[randomIndex(colorIndices.length)];
            int color = Board.colors[colorIndex];
            int reverseColor = Board.revColors[colorIndex];
            tiles.add(new Cell(icon, color, reverseColor));
            tiles.add(new Cell(icon, color, reverseColor));
            if (d > tiles.size()) {
                tiles.add(new Cell(icon, color, reverseColor));
                tiles.add(new Cell(icon, color, reverseColor));
            }
            // These tiles swap color and reverse color, so each icon appears in both color orders.
            tiles.add(new Cell(icon, reverseColor, color));
            tiles.add(new Cell(icon, reverseColor, color));
            if (d > tiles.size()) {
                tiles.add(new Cell(icon, reverseColor, color));
                tiles.add(new Cell(icon, reverseColor, color));
            }
        }
        // Each pass adds 4 or 8 tiles, so the list can run past size; the surplus at the end is
        // cut off before shuffling, and the result is a view backed by the full list.
        tiles = tiles.subList(0, size);
        Collections.shuffle(tiles);
        return tiles;
    }

    public void setCell(int x, int y, Cell cell) {
        cells[x][y] = cell;
    }

    public Cell getCell(int x, int y) {
        return cells[x][y];
    }

    public Cell getCell(int pos[]) {
        return cells[pos[0]][pos[1]];
    }

    public void setCell(int[] pos, Cell cell) {
        cells[pos[0]][pos[1]] = cell;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns count copies of randomly chosen template tiles, so repeats are likely and no new
     * cell shares an object with the template list. this.tiles must be non-empty when count is
     * positive.
     */
    public List pickRandomTiles(int count) {
        List tiles = new ArrayList();
        while (tiles.size() < count) {
            Cell  cell = (Cell) this.tiles.get(randomIndex(this.tiles.size()));
            tiles.add( new Cell(cell.icon, cell.color, cell.reverseColor));
        }
        return tiles;
    }

    public void clearCell(int x, int y) {
        // Only the key is cleared and the cell object stays in the grid; an empty key is what
        // every path and emptiness check reads as a free cell.
        cells[x][y].key = "";
    }

    public void selectCell(int[] pos) {
        selected[0] = pos[0];
        selected[1] = pos[1];
    }

    public void clearAll() {
        // Fills the outer array, so each column array, not each cell, becomes null.
        Arrays.fill(cells, null);
    }

    public void fillBoard(int diff) {
        difficulty = diff;
        // The tile count comes from the width and height before createTiles runs; for a negative
        // diff createTiles then resets both to 6, which the loops below use.
        List tiles = createTiles((getWidth() - 2) * (getHeight() - 2));
        int b = 0;
        for (int x = 0; x < getWidth(); x++) {
            for (int y = 0; y < getHeight(); y++) {
                // Ring cells get new Cell(0,0,0); inner cells take the shuffled tiles in order,
                // with x outer and y inner.
                if(x == 0 || x == getWidth() -1 || y == 0 || y == getHeight() -1) {
                    setCell(x, y, new Cell(0,0,0));
                } else {
                    setCell(x, y, (Cell) tiles.get(b++));
                }
            }
        }
    }

    public void selectPosition(int x, int y) {
        selected[0] = x;
        selected[1] = y;
    }

    public boolean isSelected(int[] pos) {
        return pos[0] == selected[0] && pos[1] == selected[1];
    }

    /**
     * Scans inner x-lines from the highest index down, fills each one that holds no tiles with
     * fresh random copies, and reports indices and tile lists in that order through onRowsFilled.
     * y-lines are scanned only when that pass filled nothing or no listener is set, and are
     * reported through onColumnsFilled.
     */
    public void refillEmptyLines() {
        List addedLines = new ArrayList();
        List rowIndices = new ArrayList();

        for(int x = width -2; x > 0 ; x--) {
            boolean isEmpty = true;
            for (int y =1 ; y < height - 1; y++){
                if (!cells[x][y].key.isEmpty())
                    isEmpty = false;
            }
            if (isEmpty) {
                List tiles = pickRandomTiles(height - 2);
                for (int y =1; y < height - 1; y++) {
                    cells[x][y] = (Cell)tiles.get(y-1);
                }
                addedLines.add(tiles);
                rowIndices.add(x);
            }
        }

        if (listener != null && !addedLines.isEmpty()) {
            listener.onRowsFilled(rowIndices, addedLines);
        } else {

            addedLines = new ArrayList();
            List columnIndices = new ArrayList();
            for (int y = 1; y < height -1 ; y++) {
                boolean isEmpty = true;
                for (int x = 1; x < width -1 ; x++ ){
                    if (!cells[x][y].key.isEmpty())
                        isEmpty = false;
                }
                if (isEmpty) {
                    List tiles = pickRandomTiles(width - 2);
                    for (int x =1; x < width - 1; x++) {
                        cells[x][y] =(Cell) tiles.get(x-1) ;
                    }
                    addedLines.add(tiles);
                    columnIndices.add(y);
                }
            }

            if (listener != null && !addedLines.isEmpty()) {
                listener.onColumnsFilled(columnIndices, addedLines);
            }
        }
    }

    /**
     * Tests the selected cell against pos; with nothing selected the -1 coordinates make the
     * result false.
     */
    public boolean canMatchSelected(int[] pos) {
        return canConnect(selected, pos);
    }

    /**
     * Returns the internal array, so changes made by the caller move the selection.
     */
    public int[] getSelected() {
        return selected;
    }

    public Cell getSelectedCell() {
        if (selected[0] < 0 || selected[1] < 0) return null;
        return cells[selected[0]][selected[1]];
    }

    /**
     * Checks the border cells as well as the inside.
     */
    public boolean isEmpty() {
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (!cells[x][y].key.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts each unordered pair once: the inner scan starts at column x1 and, within that column,
     * only at rows after y1. Pairs with different keys are skipped before the costlier path
     * search.
     */
    public int countMatches() {
        int count = 0;
        int src[] = new int[2];
        int dst[] = new int[2];
        for (int x1 = 1; x1 < width-1; x1++) {
            for (int y1 = 1; y1 < height-1; y1++) {
                if (cells[x1][y1].key.isEmpty())
                    continue;

                src[0] = x1;
                src[1] = y1;

                for (int x2 = x1; x2 < width-1; x2++) {
                    for (int y2 = 1; y2 < height-1; y2++) {
                        if ((y1 > y2 && x1 == x2) || (x1 == x2 && y1 == y2))
                            continue;
                        if (cells[x2][y2].key.isEmpty())
                            continue;
                        if (!cells[x2][y2].key.equals(cells[x1][y1].key))
                            continue;

                        dst[0] = x2;
                        dst[1] = y2;
                        if (canConnect(src, dst)) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Scans pairs in the same order as countMatches and returns the first connectable pair as
     * {src, dst}, each {x, y}, or null when no move is left.
     */
    public int[][] findHint() {
        int src[] = new int[2];
        int dst[] = new int[2];
        for (int x1 = 1; x1 < width-1; x1++) {
            for (int y1 = 1; y1 < height-1; y1++) {
                if (cells[x1][y1].key.isEmpty())
                    continue;

                src[0] = x1;
                src[1] = y1;

                for (int x2 = x1; x2 < width-1; x2++) {
                    for (int y2 = 1; y2 < height-1; y2++) {
                        if ((y1 > y2 && x1 == x2) || (x1 == x2 && y1 == y2))
                            continue;
                        if (cells[x2][y2].key.isEmpty())
                            continue;
                        if (!cells[x2][y2].key.equals(cells[x1][y1].key))
                            continue;

                        dst[0] = x2;
                        dst[1] = y2;
                        if (canConnect(src, dst)) {
                            return new int[][] {src, dst};
                        }
                    }
                }
            }
        }
        return null;
    }
}
