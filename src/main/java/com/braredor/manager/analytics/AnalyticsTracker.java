package com.braredor.manager.analytics;

import analytics.Analytics;

/**
 * onStart and onStop come as a pair; onScreen and onEvent carry the payloads.
 */
public interface AnalyticsTracker {
    void onEvent(Analytics analytics);

    /** The form the onboarding scan page reports its events by. */
    default void track(Analytics analytics) {
        onEvent(analytics);
    }

    void onStart();

    void onScreen(Analytics analytics);

    void onStop();
}
