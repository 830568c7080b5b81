package com.braredor.manager.analytics;

abstract public class DialogAnalyticsInjector implements dagger.MembersInjector {
    /**
     * analytics and analyticsTracker are separate fields, and each setter fills only one.
     */
    public static void setPrimaryTracker(AnalyticsDialogCompose compose, AnalyticsTracker tracker) {
        compose.analytics = tracker;
    }

    public static void setSecondaryTracker(AnalyticsDialogCompose compose, AnalyticsTracker tracker) {
        compose.analyticsTracker = tracker;
    }

    /** The name the injection graphs set the tracker by: both fields get it. */
    public static void injectAnalyticsTracker(AnalyticsDialogCompose compose, AnalyticsTracker tracker) {
        setPrimaryTracker(compose, tracker);
        setSecondaryTracker(compose, tracker);
    }
}
