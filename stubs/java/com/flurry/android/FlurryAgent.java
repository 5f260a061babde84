/*
 * Writes every event, property and session change to the log under the Analytics tag that
 * ScreensTest searches, instead of sending anything to the analytics service.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's agent (the service is not served here). It keeps the
 * session state in this process and writes every event to the log instead of sending it.
 */
public final class FlurryAgent {
    private static final String TAG = "Analytics";
    private static boolean sessionActive;

    /** The session options, as the app's caller sets them. */
    public static final class Builder {
        public static FlurryAgentListener listener;
        public boolean logEnabled;
        public int logLevel;
        public long continueSessionMillis;
        public boolean captureExceptions;
        public boolean pulseEnabled;
        public boolean performanceMetrics;
        public int modules;
    }

    private FlurryAgent() {
    }

    /** Records the app's release version. */
    public static void setVersionName(String version) {
        Log.i(TAG, "release version " + version);
    }

    /** Starts a session for the API key and tells the listener. */
    public static void init(FlurryAgentListener listener, boolean logEnabled, int logLevel,
            long continueSessionMillis, boolean captureExceptions, boolean pulseEnabled,
            boolean performanceMetrics, int modules, Context context, String apiKey) {
        sessionActive = true;
        Log.i(TAG, "session started for " + context.getPackageName() + " (key " + apiKey + ")");
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    /** Whether a session is active. */
    public static boolean isSessionActive() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void endSession() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    /** Writes an event with its parameters to the log. */
    public static void logEvent(String event, Map<String, String> params) {
        // Returns nothing, unlike the real agent, which returns a record status.
        Log.i(TAG, "event " + event + " " + params);
    }

    /** Writes a session property to the log. */
    public static void addSessionProperty(String key, String value) {
        Log.i(TAG, "property " + key + "=" + value);
    }
}
