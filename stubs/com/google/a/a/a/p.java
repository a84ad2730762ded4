/*
 * Stand-in for the analytics tracker, which no registry serves: the one tracker logs the screens it
 * starts and stops tracking and every hit it is sent.
 */
package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class p {
    private static final String TAG = "Analytics";
    private static p tracker;

    public static p a(Context context) {
        if (tracker == null) tracker = new p();
        return tracker;
    }

    public void a(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void b(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }

    public void a(Map<String, String> hit) {
        Log.i(TAG, "hit " + hit);
    }
}
