/*
 * Keeps flags on the Application object, which lives as long as the process, so every activity
 * that reads them sees the same values.
 */
package com.zalvetro.Rivers;

import android.app.Application;

/**
 * Holds the flags that last one process: the welcome entry shown, the rate dialog shown and the
 * menu session.
 */
public class App extends Application {
    public boolean defaultShown;
    public boolean rateDialogShown;
    public boolean sessionActive;
}
