/*
 * Stand-in for the ad service's static entry point, which no registry serves. It starts nothing
 * and keeps no ad on screen; asked for an interstitial, it shows none but tells the delegate that
 * one was shown and closed.
 */
package com.a.a;

import android.app.Activity;

public class b_2 {
    private static q delegate;

    public static void a(Activity activity, String key, String secret) {
    }

    public static void a(q callback) {
        delegate = callback;
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }

    public static void d(Activity activity) {
    }

    public static void e(Activity activity) {
    }

    public static void f(Activity activity) {
    }

    public static void g(Activity activity) {
    }

    /** True when an ad took the Back press; no ad is ever on screen here. */
    public static boolean b() {
        return false;
    }

    public static void a(String location) {
        if (delegate != null) {
            delegate.g(location);
            delegate.e(location);
        }
    }
}
