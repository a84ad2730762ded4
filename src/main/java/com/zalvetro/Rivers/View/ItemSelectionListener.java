/*
 * Link between the level slider and the code that stores the chosen level.
 */
package com.zalvetro.Rivers.View;

/**
 * Receives the step that a SnappingSeekBar settled on and that step's name.
 */
public interface ItemSelectionListener {
    public void onItemSelected(int position, String name);
}
