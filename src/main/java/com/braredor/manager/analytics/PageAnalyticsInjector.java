package com.braredor.manager.analytics;

/**
 * Static setter that assigns an AnalyticsTracker to a page fragment's analytics field.
 */
abstract public class PageAnalyticsInjector implements dagger.MembersInjector {
    public static void setTracker(AnalyticsPageFragment fragment, AnalyticsTracker tracker) {
        fragment.analytics = tracker;
    }
}
