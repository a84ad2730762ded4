/*
 * A discrete slider whose range is set by the level names. It listens to its own changes and
 * passes only the player's moves on to an ItemSelectionListener, together with the step's name.
 */
package com.zalvetro.Rivers.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.zalvetro.Rivers.R;

/**
 * Level slider with one step per level: newbie, easy, normal, hard. A move by the player settles
 * on a step and reports it with its level name; setProgressToIndex reports nothing.
 */
public class SnappingSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private static final int[] names = {R.string.level_newbie, R.string.level_easy, R.string.level_normal, R.string.level_hard};
    private ItemSelectionListener listener;

    public SnappingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With four names the range is 0..3, so every progress value is a valid index into names.
        setMax(names.length - 1);
        // The slider registers itself as its own change listener, so a later outside call to
        // setOnSeekBarChangeListener would replace this forwarding.
        setOnSeekBarChangeListener(this);
    }

    public void setOnItemSelectionListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void setProgressToIndex(int index) {
        setProgress(index);
    }

    public void setThumbDrawable(int resId) {
        setThumb(getResources().getDrawable(resId));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code arrive with fromUser false and are dropped here, so
        // setProgressToIndex stays silent. If no listener is set, the move is ignored.
        if (fromUser && listener != null) {
            listener.onItemSelected(progress, getResources().getString(names[progress]));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
