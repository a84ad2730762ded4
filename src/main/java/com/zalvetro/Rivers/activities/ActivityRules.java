/*
 * Rules screen: a pager of rule pages, three point images and one button whose label depends on
 * where the screen was opened from. The from value comes from the intent. A from of 1, as
 * StartGameListener sends before the first game, shows the start label. Any other value, such as 3
 * from the pause menu, shows the close label. Page changes and button taps go to listeners built
 * with this activity.
 */
package com.zalvetro.Rivers.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetro.Rivers.R;
import com.zalvetro.Rivers.View.ViewPager;
import com.zalvetro.Rivers.analytics.GameUtils;
import com.zalvetro.Rivers.ui.ClickAction;

public class ActivityRules extends Activity {
  ViewPager pager;
  TextView startButton;
  ImageView point1;
  ImageView point2;
  ImageView point3;
  /**
   * Used when the intent carries no from key, which gives the close label.
   */
  int from = 2;
  ViewPager.OnPageChangeListener pageChangeListener = new RulesPageListener(this);
  ClickAction startListener = new ContinueFromRules(this);
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rules);
    


    Bundle extras = getIntent().getExtras();
    if ((extras != null) && 
      (extras.containsKey("from"))) from = extras.getInt("from");
    

    pager = findViewById(R.id.rules_vp_pager);
    startButton = findViewById(R.id.rules_btn_start);
    point1 = findViewById(R.id.rules_img_point_1);
    point2 = findViewById(R.id.rules_img_point_2);
    point3 = findViewById(R.id.rules_img_point_3);
    
    startButton.setOnClickListener(startListener);
    pager.setOnPageChangeListener(pageChangeListener);
    
    if (from == 1) {
      startButton.setText(getResources().getText(R.string.btn_rules_start));
    } else {
      startButton.setText(getResources().getString(R.string.btn_rules_close));
    }
    
    pager.fillPages();
    pager.setOffscreenPageLimit(3);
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
