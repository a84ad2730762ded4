/*
 * Shows the end-of-game screen. It reads the result, mode and seconds from the launching intent,
 * credits a mode 2 win to the score and records the run in the high-score table. It then fills
 * labels for the score, the bonus counts, the prices and the three best results of each mode.
 * updatePurchaseButtons enables the buy layouts against score thresholds. The row returned by the
 * score insert is kept in localHighlight, saved across recreation, and colors the matching row of
 * the current mode red. The listeners hold this activity and handle the replay and purchase taps,
 * and back leads to the menu.
 */
package com.zalvetro.Rivers.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.game.Settings;
import com.zalvetro.Rivers.ui.ClickAction;

import java.util.List;

public class ActivityGameover extends Activity {
  /**
   * Game mode from the intent: 1, 2 and 3 pick the classic, timer and endless branches below. It
   * stays 0 when the intent has no extras, and then no branch runs and nothing is recorded.
   */
  int mode;
  /**
   * Time in seconds from the game. It is shown as mm:ss in modes 1 and 2 and added to the score on
   * a mode 2 win.
   */
  private int seconds;
  /**
   * 1 for a win, -1 for a loss, and 0 when the intent gives none. A 0 still counts as a non-loss
   * when scores are recorded, but analytics report it as a loss.
   */
  private int result;
  Context context;
  Settings store;
  ClickAction replayListener = new GameoverReplayListener(this);
  ClickAction buySwapListener = new BuySwapInGameover(this);
  ClickAction buyBombListener = new BuyBombInGameover(this);
  ClickAction buyHintListener = new BuyHintInGameover(this);
  TextView titleLabel;
  TextView scoreLabel;
  TextView localScoreLabel;
  TextView localScoreTitleLabel;
  TextView bonusSwapLabel;
  TextView bonusBombLabel;
  TextView bonusHintLabel;
  TextView swapPriceLabel;
  TextView bombPriceLabel;
  TextView hintPriceLabel;
  LinearLayout buySwapLayout;
  LinearLayout buyBombLayout;
  LinearLayout buyHintLayout;
  TextView classicScore1Label;
  TextView classicScore2Label;
  TextView classicScore3Label;
  TextView timeScore1Label;
  TextView timeScore2Label;
  TextView timeScore3Label;
  TextView endlessScore1Label;
  TextView endlessScore2Label;
  TextView endlessScore3Label;
  TextView replayButton;
  /**
   * Row index 0 to 2 of the new entry in the current mode's list, or -1 for no red row. It is kept
   * in the saved state.
   */
  int localHighlight = -1;
  
  private TextView findTextView(int id) { return findViewById(id); }

  /**
   * Enables and dims each buy layout by comparing the stored score with the thresholds that the
   * price labels show. For example, a score of 450 enables swap (400) and hint (300), but bomb
   * (500) stays disabled at half alpha. The score is read only when this runs, so the buttons do
   * not follow later score changes until it is called again.
   */
  final void updatePurchaseButtons()
  {
    int score = store.getScore();
    buySwapLayout.setAlpha(score >= 400 ? 1.0F : 0.5F);
    buyBombLayout.setAlpha(score >= 500 ? 1.0F : 0.5F);
    buyHintLayout.setAlpha(score >= 300 ? 1.0F : 0.5F);
    buySwapLayout.setEnabled(score >= 400);
    buyBombLayout.setEnabled(score >= 500);
    buyHintLayout.setEnabled(score >= 300);
  }
  
  /**
   * Opens a fresh menu and finishes this screen, instead of going back to whatever started it.
   */
  public void onBackPressed()
  {
    Intent intent = new Intent(this, ActivityMenu.class);
    startActivity(intent);
    finish();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gameover);
    
    context = getApplicationContext();
    store = new Settings(context);
    
    titleLabel = findTextView(R.id.go_lbl_title);
    bonusSwapLabel = findTextView(R.id.go_lbl_bonus_swap);
    bonusBombLabel = findTextView(R.id.go_lbl_bonus_bomb);
    bonusHintLabel = findTextView(R.id.go_lbl_bonus_hint);
    swapPriceLabel = findTextView(R.id.go_lbl_swap_price);
    bombPriceLabel = findTextView(R.id.go_lbl_bomb_price);
    hintPriceLabel = findTextView(R.id.go_lbl_hint_price);
    
    buySwapLayout = findViewById(R.id.go_hl_buy_swap);
    buyBombLayout = findViewById(R.id.go_hl_buy_bomb);
    buyHintLayout = findViewById(R.id.go_hl_buy_hint);
    
    scoreLabel = findTextView(R.id.go_lbl_score);
    localScoreLabel = findTextView(R.id.go_lbl_local_score);
    localScoreTitleLabel = findTextView(R.id.go_lbl_local_score_title);
    
    classicScore1Label = findTextView(R.id.go_lbl_hs_classic_1);
    classicScore2Label = findTextView(R.id.go_lbl_hs_classic_2);
    classicScore3Label = findTextView(R.id.go_lbl_hs_classic_3);
    
    timeScore1Label = findTextView(R.id.go_lbl_hs_time_1);
    timeScore2Label = findTextView(R.id.go_lbl_hs_time_2);
    timeScore3Label = findTextView(R.id.go_lbl_hs_time_3);
    
    endlessScore1Label = findTextView(R.id.go_lbl_hs_endless_1);
    endlessScore2Label = findTextView(R.id.go_lbl_hs_endless_2);
    endlessScore3Label = findTextView(R.id.go_lbl_hs_endless_3);
    
    replayButton = findTextView(R.id.go_btn_replay);
    

    replayButton.setOnClickListener(replayListener);
    buySwapLayout.setOnClickListener(buySwapListener);
    buyBombLayout.setOnClickListener(buyBombListener);
    buyHintLayout.setOnClickListener(buyHintListener);
    
    // Without extras, result, mode and seconds keep their field defaults of 0, and the title keeps
    // its layout text.
    if (getIntent().getExtras() != null) {
      Bundle extras = getIntent().getExtras();
      if (extras.containsKey("result")) {
        result = extras.getInt("result");
        String title = getResources().getString(R.string.lbl_title_gameover);
        // Any other result, such as 0, keeps the generic game-over title.
        switch (result) {
          case 1:  title = getResources().getString(R.string.lbl_title_win); break;
          case -1: title = getResources().getString(R.string.lbl_title_lose); break;
        }
        titleLabel.setText(title);
      }
      // mode falls back to 1 and seconds to 0 when their keys are missing but other extras exist.
      mode = extras.getInt("mode", 1);
      seconds = extras.getInt("seconds", 0);
    }
    
    // A mode 2 win adds one point per second in seconds, e.g. 45 adds 45 points. This must run
    // before the score label and buttons are filled. A recreated screen has applied it already.
    if ((savedInstanceState == null) && (mode == 2) && (result == 1)) {
      store.setScore(store.getScore() + seconds);
    }
    
    // Each price reads as a number, the padded suffix, then the score threshold that
    // updatePurchaseButtons checks. A threshold changed here must also be changed there.
    String priceLabel = " " + getResources().getString(R.string.lbl_price_suffix) + " ";
    scoreLabel.setText(String.valueOf(store.getScore()));
    bonusSwapLabel.setText(String.valueOf(store.getSwapBonus()));
    bonusBombLabel.setText(String.valueOf(store.getBombBonus()));
    bonusHintLabel.setText(String.valueOf(store.getHintBonus()));
    swapPriceLabel.setText("5" + priceLabel + "400");
    bombPriceLabel.setText("5" + priceLabel + "500");
    hintPriceLabel.setText("5" + priceLabel + "300");
    updatePurchaseButtons();
    

    // In modes 1 and 2 the local result is the elapsed time, e.g. 125 seconds shows 02:05. Mode 3
    // shows the stored local score instead.
    String localScore = GameUtils.formatTime(seconds);
    // A recreated screen keeps the highlight of the score that it recorded before.
    if (savedInstanceState != null) localHighlight = savedInstanceState.getInt("highlight", -1);
    
    switch (mode) {
      case 1: 
        localScoreLabel.setText(localScore);
        localScoreTitleLabel.setText(getResources().getString(R.string.lbl_score_local_result_classic));
        
        // Losses, a negative level and a recreated screen record nothing. The same rule applies in
        // every mode.
        if ((savedInstanceState == null) && (result >= 0) && (store.getLevel() >= 0)) {
          // The value returned by insertScore becomes the row that is marked red.
          localHighlight = store.insertScore(seconds, 1, store.getLevel());
        }
        break;
      
      case 2: 
        localScoreLabel.setText(localScore);
        localScoreTitleLabel.setText(getResources().getString(R.string.lbl_score_local_result_timer));
        
        if ((savedInstanceState == null) && (result >= 0) && (store.getLevel() >= 0)) {
          localHighlight = store.insertScore(seconds, 2, store.getLevel());
        }
        break;
      
      case 3: 
        localScoreLabel.setText(String.valueOf(store.getLocalScore()));
        localScoreTitleLabel.setText(getResources().getString(R.string.lbl_score_local_result_endless));
        
        if ((savedInstanceState == null) && (result >= 0) && (store.getLevel() >= 0)) {
          localHighlight = store.insertScore(store.getLocalScore(), 3, store.getLevel());
        }
        break;
    }
    

    TextView[] classicScores = { classicScore1Label, classicScore2Label, classicScore3Label };
    TextView[] timeScores = { timeScore1Label, timeScore2Label, timeScore3Label };
    TextView[] endlessScores = { endlessScore1Label, endlessScore2Label, endlessScore3Label };
    // The lists are read after the insert, so the new entry can appear among the top three.
    List scores1 = store.getScores(1, store.getLevel());
    List scores2 = store.getScores(2, store.getLevel());
    List scores3 = store.getScores(3, store.getLevel());
    int red = getResources().getColor(R.color.score_red);
    int black = getResources().getColor(android.R.color.black);
    
    for (int i = 0; i < classicScores.length; i++) {
      // If fewer than three scores are stored, the remaining rows show --.
      String text = scores1.size() <= i ? "--" : GameUtils.formatTime((Integer)scores1.get(i));
      classicScores[i].setText(text);
      int color = localHighlight == i ? red : black;
      // localHighlight is one index shared by all three loops, so only the current mode's list may
      // show it.
      if (mode != 1) color = black;
      classicScores[i].setTextColor(color);
    }
    for (int i = 0; i < timeScores.length; i++) {
      String text = scores2.size() <= i ? "--" : GameUtils.formatTime((Integer)scores2.get(i));
      timeScores[i].setText(text);
      int color = localHighlight == i ? red : black;
      if (mode != 2) color = black;
      timeScores[i].setTextColor(color);
    }
    for (int i = 0; i < endlessScores.length; i++) {
      String text = scores3.size() <= i ? "--" : String.valueOf(scores3.get(i));
      endlessScores[i].setText(text);
      int color = localHighlight == i ? red : black;
      if (mode != 3) color = black;
      endlessScores[i].setTextColor(color);
    }
    
    // This runs after the lists were read with the old level. A win at a negative level moves the
    // level to 0, so the analytics below report it as Easy.
    if ((store.getLevel() < 0) && (result == 1)) {
      store.setLevel(0);
    }
    
    // Any result above 0 is labelled Win; 0 and -1 are labelled Lose.
    GameUtils.trackEvent(context, "end game", "level " + GameUtils.difficultyName(store.getLevel()), result > 0 ? "Win" : "Lose");
    GameUtils.trackEvent(context, "end game", "mode " + GameUtils.modeName(mode), result > 0 ? "Win" : "Lose");
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // A recreated screen skips the insert, so the saved index is what restores its red row.
    outState.putInt("highlight", localHighlight);
  }
  
  protected void onStart()
  {
    super.onStart();
    

    // Paired with stopTracking in onStop, as in the other activities.
    GameUtils.startTracking(this);
  }
  



  protected void onStop()
  {
    super.onStop();
    

    GameUtils.stopTracking(this);
  }
}
