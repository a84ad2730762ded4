/*
 * Three public static string constants with no logic. Callers read them directly as class fields.
 */
package com.zalvetro.Rivers.data;

/**
 * Ids handed to the update check and the ad service. The real values are not in the code; these
 * are placeholders.
 */
public class AppIds {
    public static final String hockeyAppId = "hockeyapp-app-id";
    public static final String analyticsKey = "analytics-key";
    public static final String analyticsSecret = "analytics-secret";
}
