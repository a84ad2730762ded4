/*
 * Main menu. It shows the chosen difficulty on a snapping seek bar and a label, and starts each
 * game mode, the rules or the scores through listeners that hold this activity. The level is kept
 * in Settings. The seek bar index is the level plus one, and LevelSelectListener writes the index
 * minus one back before calling updateLevelDisplay. On resume it may offer a rating prompt while
 * the App flag says none was shown, and back clears that flag and the session flag before
 * finishing.
 */
package com.zalvetro.Rivers.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetro.Rivers.App;
import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.View.ItemSelectionListener;
import com.zalvetro.Rivers.View.SnappingSeekBar;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.game.RateDialog;
import com.zalvetro.Rivers.game.Settings;
import com.zalvetro.Rivers.ui.ClickAction;

public class ActivityMenu extends Activity {
  Settings store;
  ItemSelectionListener levelSelectListener = new LevelSelectListener(this);
  ClickAction classicModeListener = new StartGameListener(this);
  ClickAction timeModeListener = new StartModeTwo(this);
  ClickAction endlessModeListener = new StartModeThree(this);
  ClickAction rulesListener = new OpenRulesFromMenu(this);
  ClickAction scoresListener = new OpenScores(this);
  LinearLayout classicModeLayout;
  LinearLayout timeModeLayout;
  LinearLayout endlessModeLayout;
  LinearLayout levelsLayout;
  TextView levelLabel;
  TextView versionLabel;
  TextView rulesButton;
  TextView scoresButton;
  SnappingSeekBar levelSeekBar;
  
  /**
   * Localized level name. 0, 1 and 2 give easy, normal and hard, and any other value, such as -1,
   * gives the newbie name.
   */
  private String difficultyName(int difficulty) { String name = getResources().getString(R.string.level_newbie);
    switch (difficulty) {
      case 0: name = getResources().getString(R.string.level_easy); break;
      case 1: name = getResources().getString(R.string.level_normal); break;
      case 2: name = getResources().getString(R.string.level_hard); break;
    }
    return name;
  }
  
  /**
   * Rebuilds the level label and the seek bar thumb from the stored level. For example, level 1
   * gives the prefix, a space and the bold normal name, with the level_hard drawable as the thumb.
   * Levels outside 0 to 2 use the level_easy drawable.
   */
  final void updateLevelDisplay() {
    int icon = R.drawable.level_easy;
    int level = store.getLevel();
    String prefix = getResources().getString(R.string.lbl_level_prefix) + " ";
    String text = prefix + difficultyName(level);
    Spannable sb = new SpannableString(text);
    // Only the level name after the prefix is bolded.
    sb.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    levelLabel.setText(sb);
    switch (level) {
      case 0: icon = R.drawable.level_normal; break;
      case 1: icon = R.drawable.level_hard; break;
      case 2: icon = R.drawable.level_nightmare; break;
    }
    levelSeekBar.setThumbDrawable(icon);
  }
  
  public void onBackPressed() {
    // The flags exist only on App, so other Application types skip the reset.
    if ((getApplication() instanceof App)) {
      ((App)getApplication()).rateDialogShown = false;
      ((App)getApplication()).sessionActive = false;
    }
    finish();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_menu);
    
    store = new Settings(getApplicationContext());
    
    classicModeLayout = findViewById(R.id.menu_vl_mode_classic);
    timeModeLayout = findViewById(R.id.menu_vl_mode_time);
    endlessModeLayout = findViewById(R.id.menu_vl_mode_endless);
    levelsLayout = findViewById(R.id.menu_vl_levels);
    levelLabel = findViewById(R.id.menu_lbl_level);
    versionLabel = findViewById(R.id.menu_lbl_version);
    rulesButton = findViewById(R.id.menu_btn_rules);
    scoresButton = findViewById(R.id.menu_btn_scores);
    levelSeekBar = findViewById(R.id.menu_ssb_level);
    

    classicModeLayout.setOnClickListener(classicModeListener);
    timeModeLayout.setOnClickListener(timeModeListener);
    endlessModeLayout.setOnClickListener(endlessModeListener);
    rulesButton.setOnClickListener(rulesListener);
    scoresButton.setOnClickListener(scoresListener);
    levelSeekBar.setOnItemSelectionListener(levelSelectListener);
    // Index 0 stands for level -1, so level 2 sets index 3.
    levelSeekBar.setProgressToIndex(store.getLevel() + 1);
    
    // Must come after the view lookups, since it writes to levelLabel and levelSeekBar.
    updateLevelDisplay();
  }
  
  public void onResume()
  {
    super.onResume();
    
    // The prompt is tried on each resume until App reports that it was shown.
    if (((getApplication() instanceof App)) && (!((App)getApplication()).rateDialogShown)) {
      RateDialog.maybeShowRateDialog(getApplication(), this);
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
