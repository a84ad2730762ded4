/*
 * Static helpers for scaling and tinting bitmaps, formatting times, naming levels and modes for
 * analytics labels and vibrating. They also forward activity start, stop and event calls to p.
 * Screen density is cached in a static field after the first call.
 */
package com.zalvetro.Rivers.analytics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;

import com.google.a.a.a.au;
import com.google.a.a.a.p;

import java.text.NumberFormat;

public class GameUtils {
  private static Float density = null;
  
  /**
   * The first caller's display density is cached for the whole process, and later contexts are not
   * consulted.
   */
  public static float getDensity(Context context) {
    if (density == null) density = context.getResources().getDisplayMetrics().density;
    return density;
  }
  
  /**
   * Returns null if scaling runs out of memory, so callers must check the result.
   */
  public static Bitmap scaleBitmap(Bitmap original, int maxWidth, int maxHeight) {
    Bitmap scaled = null;
    try {
      // fit inside maxWidth x maxHeight, keeping the aspect ratio
      int w = maxWidth;int h = maxHeight;
      // For example, 200x100 into 100x100 gives a ratio of 2 against 1, so the width stays 100 and
      // the height becomes 100/200*100 = 50.
      float originalRatio = (float) original.getWidth() / original.getHeight(); float space = (float) maxWidth / maxHeight;
      if (originalRatio >= space) {
        h = (int)((float) maxWidth / original.getWidth() * original.getHeight());
      } else {
        w = (int)((float) maxHeight / original.getHeight() * original.getWidth());
      }
      scaled = Bitmap.createScaledBitmap(original, w, h, true);
    }
    catch (OutOfMemoryError e) {
      scaled = null;
    }
    
    return scaled;
  }
  
  public static BitmapDrawable createTintedDrawable(Context context, Bitmap bitmap, int color) {
    BitmapDrawable r = new BitmapDrawable(context.getResources(), bitmap);
    // MULTIPLY keeps black pixels black and turns white pixels into the given color.
    r.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    return r;
  }
  
  /**
   * Splits the value into minutes and remaining seconds, each padded to at least two digits in the
   * default locale's integer format. For example, 125 gives 02:05 and 6000 gives 100:00.
   */
  public static String formatTime(int seconds) {
    int minutes = seconds / 60;
    NumberFormat df = NumberFormat.getIntegerInstance();
    df.setMinimumIntegerDigits(2);
    return df.format(minutes) + ":" + df.format(seconds - minutes * 60);
  }
  
  public static void startTracking(Activity activity) {
    // Called from the activities' onStart; stopTracking is its counterpart from onStop.
    p.a((Context) activity).a(activity);
  }
  
  public static void vibrate(Context context, int duration) {
    Vibrator v = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    v.vibrate(duration);
  }
  
  public static void trackEvent(Context context, String category, String action, String label) {
    p.a(context).a(au.a(category, action, label, null).a());
  }
  
  /**
   * English names used in analytics labels, unlike ActivityMenu's localized ones. Any value other
   * than 0 to 2, such as -1, gives Newbie.
   */
  public static String difficultyName(int difficulty) {
    String name = "Newbie";
    switch (difficulty) {
      case 0:  name = "Easy"; break;
      case 1:  name = "Normal"; break;
      case 2:  name = "Hard"; break;
    }
    return name;
  }
  
  public static void stopTracking(Activity activity) {
    p.a((Context) activity).b(activity);
  }
  
  /**
   * Takes the game's modes: 2 gives "Time", 3 gives "Endless" and any other value "Classic".
   */
  public static String modeName(int mode) {
    String name = "Classic";
    switch (mode) {
      case 2: name = "Time"; break;
      case 3: name = "Endless"; break;
    }
    return name;
  }
}
