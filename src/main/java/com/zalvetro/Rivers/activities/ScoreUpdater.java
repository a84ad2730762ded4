/*
 * Board listener that turns completed rows or columns into score and chip views. Each completed
 * line adds 8 points to both the total and the local score, refreshes the two score labels, then
 * adds a chip view for every inner cell of that line.
 */
package com.zalvetro.Rivers.activities;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.game.BoardListener;
import com.zalvetro.Rivers.model.Cell;

import java.util.List;

class ScoreUpdater implements BoardListener {

    final ActivityMain activity;

    ScoreUpdater(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRowsFilled(List rows, List cells) {
        // Points depend only on how many lines filled, not on their length: two rows give 2 * 8 =
        // 16.
        int points = cells.size() * 8;
        activity.playerData.setScore(activity.playerData.getScore() + points);
        activity.playerData.setLocalScore(activity.playerData.getLocalScore() + points);
        activity.showScore(activity.scoreLabel, activity.getString(R.string.lbl_score_prefix), activity.playerData.getScore());
        activity.showScore(activity.timerLabel, activity.getString(R.string.lbl_local_score_prefix), activity.playerData.getLocalScore());
        for (int k = 0; k < cells.size(); k++) {
            // Only inner positions 1 to height - 2 get chips, and the line's cell list is read
            // from index 0, so with height 8 positions 1..6 use cells 0..5.
            for (int i = 1; i < activity.board.getHeight() - 1; i++) {
                int row = (Integer) rows.get(k);
                activity.addChipView(((List<Cell>) cells.get(k)).get(i - 1), row, i);
            }
        }
    }

    @Override
    public void onColumnsFilled(List columns, List cells) {
        int points = cells.size() * 8;
        activity.playerData.setScore(activity.playerData.getScore() + points);
        activity.playerData.setLocalScore(activity.playerData.getLocalScore() + points);
        activity.showScore(activity.scoreLabel, activity.getString(R.string.lbl_score_prefix), activity.playerData.getScore());
        activity.showScore(activity.timerLabel, activity.getString(R.string.lbl_local_score_prefix), activity.playerData.getLocalScore());
        for (int k = 0; k < cells.size(); k++) {
            for (int i = 1; i < activity.board.getWidth() - 1; i++) {
                int column = (Integer) columns.get(k);
                // Columns pass the position first and the column index second, the mirror of the
                // row case.
                activity.addChipView(((List<Cell>) cells.get(k)).get(i - 1), i, column);
            }
        }
    }

}
