/*
 * Stand-in for the update check, which no registry serves: it finds no update and does nothing.
 */
package net.hockeyapp.android;

import android.app.Activity;

public class b_2 {
    public static void a(Activity activity, String appId) {
    }
}
