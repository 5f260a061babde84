package com.flurry.android;

/**
 * Stand-in for the analytics service's session listener (the service is not served here): it is
 * called once a session has started.
 */
public interface FlurryAgentListener {
    void onSessionStarted();
}
