/*
 * Routes taps on board tiles to ActivityMain.onCellClick, buzzing first when vibration is on.
 */
package com.zalvetro.Rivers.activities;

import android.view.View;
import android.widget.ImageView;

import com.zalvetro.Rivers.analytics.GameUtils;

class CellClickListener implements View.OnClickListener {

    final ActivityMain activity;

    CellClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playerData.isVibroEnabled()) {
            GameUtils.vibrate(activity.context, 60);
        }
        // Only views tagged with an int array reach the activity, and that tag is passed along as
        // the tile's id; any other view gets just the buzz.
        if (v != null && v.getTag() instanceof int[]) {
            int[] id = (int[]) v.getTag();
            activity.onCellClick((ImageView) v, id);
        }
    }

}
