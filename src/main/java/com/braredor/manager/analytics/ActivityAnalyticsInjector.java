package com.braredor.manager.analytics;

abstract public class ActivityAnalyticsInjector implements dagger.MembersInjector {
    /**
     * Writes the field directly, so analytics must stay visible to this package.
     */
    public static void setTracker(AnalyticsActivity activity, AnalyticsTracker tracker) {
        activity.analytics = tracker;
    }

    /** The name the injection graphs set the tracker by. */
    public static void injectAnalyticsTracker(AnalyticsActivity activity, AnalyticsTracker tracker) {
        setTracker(activity, tracker);
    }
}
