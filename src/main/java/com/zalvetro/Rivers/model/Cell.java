/*
 * Tile value whose three ints are final; the match key is built from them once, in the
 * constructor.
 */
package com.zalvetro.Rivers.model;

/**
 * One tile: an icon tinted with color on a background tinted with reverseColor. Two cells match
 * when their keys are equal; icon 0 is an empty cell, whose key is "".
 */
public class Cell {

    public String key;
    public final int icon;
    public final int color;
    public final int reverseColor;

    public Cell(int icon, int color, int reverseColor) {
        this.icon = icon;
        this.color = color;
        this.reverseColor = reverseColor;
        // Example: icon 5, color 2 and reverseColor 9 give the key 5_2_9, so two cells built from
        // the same three values match.
        key = icon == 0 ? "" : icon + "_" + color + "_" + reverseColor;
    }
}
