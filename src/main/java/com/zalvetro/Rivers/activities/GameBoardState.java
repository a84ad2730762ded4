/*
 * Mutable game state shared by ActivityMain and its helper classes. ElapsedSecondsTask raises
 * seconds and LevelCountdownTimer lowers it. mode and from start at 1, and two maps cache bitmaps
 * by string key and drawables by integer key.
 */
package com.zalvetro.Rivers.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.AbstractMap;
import java.util.HashMap;

class GameBoardState
{
  final ActivityMain main;
  public Handler handler;
  public boolean defaultShown;
  public ImageView leftIcon;
  public ImageView rightIcon;
  public int bonusMode;
  public int mode;
  public int from;
  public int seconds;
  public Animation pulseAnimation;
  final AbstractMap<String, Bitmap> tileCache;
  final AbstractMap<Integer, Drawable> backgroundCache;
  ImageView[][] tiles;
  
  GameBoardState(ActivityMain m)
  {
    main = m;
    
    defaultShown = false;
    bonusMode = 0;
    mode = 1;
    from = 1;
    seconds = 0;
    
    tileCache = new HashMap();
    backgroundCache = new HashMap();
  }
}
