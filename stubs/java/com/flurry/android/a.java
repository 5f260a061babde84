package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics service's agent (the service is not served here). It keeps the
 * session state in this process and writes every event to the log instead of sending it.
 */
public final class a {
    private static final String TAG = "Analytics";
    private static boolean sessionActive;

    /** The session options, as the app's caller sets them. */
    public static final class a_2 {
        public static b a;
        public boolean b;
        public int c;
        public long d;
        public boolean e;
        public boolean f;
        public boolean g;
        public int h;
    }

    private a() {
    }

    /** Records the app's release version. */
    public static void a(String version) {
        Log.i(TAG, "release version " + version);
    }

    /** Starts a session for the API key and tells the listener. */
    public static void a(b listener, boolean logEnabled, int logLevel, long continueSessionMillis,
            boolean captureExceptions, boolean pulse, boolean metrics, int modules, Context context,
            String apiKey) {
        sessionActive = true;
        Log.i(TAG, "session started for " + context.getPackageName() + " (key " + apiKey + ")");
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether a session is active. */
    public static boolean a() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    /** Writes an event with its parameters to the log. */
    public static void a(String event, Map<String, String> params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /** Writes a session property to the log. */
    public static void a(String key, String value) {
        Log.i(TAG, "property " + key + "=" + value);
    }
}
