package com.zalvetro.Rivers.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * Board and timing state for one ActivityMain game. seconds is changed both on the Timer thread by
 * ElapsedSecondsTask and on the UI thread.
 */
class GameBoardState
{
  final ActivityMain main;
  public Handler handler;
  public boolean running;
  public ImageView leftIcon;
  public ImageView rightIcon;
  public int score;
  public int speed;
  public int level;
  public int seconds;
  public Animation pulseAnimation;
  final AbstractMap<String, Bitmap> tileCache;
  final AbstractMap<Integer, Drawable> tileIndex;
  ImageView[][] tiles;
  
  GameBoardState(ActivityMain m)
  {
    main = m;
    
    running = false;
    score = 0;
    speed = 1;
    level = 1;
    seconds = 0;
    
    tileCache = new HashMap();
    tileIndex = new HashMap();
  }
}
