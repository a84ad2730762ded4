/*
 * Stand-in for the ad service's delegate: g(location) is called when an interstitial shows and
 * e(location) when it closes. The base does nothing.
 */
package com.a.a;

public class q {
    public void e(String location) {
    }

    public void g(String location) {
    }
}
