/*
 * Read-only high-score screen. It loads the stored scores of modes 1, 2 and 3 for the current
 * level and fills five rows per mode. Times in the first two modes are formatted as mm:ss, and
 * endless scores are shown as plain numbers. Unlike the game-over screen it records nothing and
 * highlights no row, so every row is black. The menu button's listener holds this activity.
 */
package com.zalvetro.Rivers.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.game.Settings;
import com.zalvetro.Rivers.ui.ClickAction;

import java.util.List;

public class ActivityScores extends Activity {
  TextView classicScore1Label;
  TextView classicScore2Label;
  TextView classicScore3Label;
  TextView classicScore4Label;
  TextView classicScore5Label;
  TextView timeScore1Label;
  TextView timeScore2Label;
  TextView timeScore3Label;
  TextView timeScore4Label;
  TextView timeScore5Label;
  TextView endlessScore1Label;
  TextView endlessScore2Label;
  TextView endlessScore3Label;
  TextView endlessScore4Label;
  TextView endlessScore5Label;
  TextView menuButton;
  ClickAction menuListener = new CloseScores(this);
  
  /**
   * A typed lookup. The layout must hold a TextView under each id, or the implicit cast fails with
   * a ClassCastException.
   */
  public TextView findTextView(int id) {
    return findViewById(id);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scores);
    
    classicScore1Label = findTextView(R.id.scores_lbl_hs_classic_1);
    classicScore2Label = findTextView(R.id.scores_lbl_hs_classic_2);
    classicScore3Label = findTextView(R.id.scores_lbl_hs_classic_3);
    classicScore4Label = findTextView(R.id.scores_lbl_hs_classic_4);
    classicScore5Label = findTextView(R.id.scores_lbl_hs_classic_5);
    
    timeScore1Label = findTextView(R.id.scores_lbl_hs_time_1);
    timeScore2Label = findTextView(R.id.scores_lbl_hs_time_2);
    timeScore3Label = findTextView(R.id.scores_lbl_hs_time_3);
    timeScore4Label = findTextView(R.id.scores_lbl_hs_time_4);
    timeScore5Label = findTextView(R.id.scores_lbl_hs_time_5);
    
    endlessScore1Label = findTextView(R.id.scores_lbl_hs_endless_1);
    endlessScore2Label = findTextView(R.id.scores_lbl_hs_endless_2);
    endlessScore3Label = findTextView(R.id.scores_lbl_hs_endless_3);
    endlessScore4Label = findTextView(R.id.scores_lbl_hs_endless_4);
    endlessScore5Label = findTextView(R.id.scores_lbl_hs_endless_5);
    
    menuButton = findTextView(R.id.scores_btn_menu);
    
    menuButton.setOnClickListener(menuListener);
    
    // Scores are read for the level currently selected in Settings, so only that level's tables
    // appear.
    Settings store = new Settings(getApplicationContext());
    

    TextView[] classicScores = { classicScore1Label, classicScore2Label, classicScore3Label, classicScore4Label, classicScore5Label };
    TextView[] timeScores = { timeScore1Label, timeScore2Label, timeScore3Label, timeScore4Label, timeScore5Label };
    TextView[] endlessScores = { endlessScore1Label, endlessScore2Label, endlessScore3Label, endlessScore4Label, endlessScore5Label };
    List scores1 = store.getScores(1, store.getLevel());
    List scores2 = store.getScores(2, store.getLevel());
    List scores3 = store.getScores(3, store.getLevel());
    int black = getResources().getColor(android.R.color.black);
    
    for (int i = 0; i < classicScores.length; i++) {
      // Rows past the end of the stored list show --. For example, two classic scores fill rows
      // one and two and leave rows three to five as --.
      String text = scores1.size() <= i ? "--" : GameUtils.formatTime((Integer)scores1.get(i));
      classicScores[i].setText(text);
      classicScores[i].setTextColor(black);
    }
    for (int i = 0; i < timeScores.length; i++) {
      String text = scores2.size() <= i ? "--" : GameUtils.formatTime((Integer)scores2.get(i));
      timeScores[i].setText(text);
      timeScores[i].setTextColor(black);
    }
    for (int i = 0; i < endlessScores.length; i++) {
      // Endless scores are points, not times, so they skip formatTime.
      String text = scores3.size() <= i ? "--" : String.valueOf(scores3.get(i));
      endlessScores[i].setText(text);
      endlessScores[i].setTextColor(black);
    }
  }
  
  protected void onStart()
  {
    super.onStart();
    

    GameUtils.startTracking(this);
  }
  



  protected void onStop()
  {
    super.onStop();
    

    GameUtils.stopTracking(this);
  }
}
