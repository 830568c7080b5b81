/*
 * Static setters for fragment analytics fields; injectAnalyticsTracker is overloaded, sending
 * plain fragments through setTracker and writing a page fragment's field directly.
 */
package com.braredor.manager.analytics;

abstract public class FragmentAnalyticsInjector implements dagger.MembersInjector {
    public static void setTracker(AnalyticsFragment fragment, AnalyticsTracker tracker) {
        fragment.analytics = tracker;
    }

    /** The name the injection graphs set the tracker by. */
    public static void injectAnalyticsTracker(AnalyticsFragment fragment, AnalyticsTracker tracker) {
        setTracker(fragment, tracker);
    }

    /**
     * A call whose argument has the static type AnalyticsPageFragment resolves to this overload.
     */
    public static void injectAnalyticsTracker(AnalyticsPageFragment fragment, AnalyticsTracker tracker) {
        fragment.analytics = tracker;
    }
}
