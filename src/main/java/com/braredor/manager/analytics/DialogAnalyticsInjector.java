/*
 * Static setters that place AnalyticsTracker instances into dialog types: a compose dialog has two
 * tracker fields, analytics and analyticsTracker, each set by its own method, and a dialog
 * fragment's analytics field is set directly.
 */
package com.braredor.manager.analytics;

abstract public class DialogAnalyticsInjector implements dagger.MembersInjector {
    public static void setPrimaryTracker(AnalyticsDialogCompose compose, AnalyticsTracker tracker) {
        compose.analytics = tracker;
    }

    public static void setSecondaryTracker(AnalyticsDialogCompose compose, AnalyticsTracker tracker) {
        compose.analyticsTracker = tracker;
    }

    /** The name the injection graphs set a dialog fragment's tracker by. */
    public static void injectAnalyticsTracker(AnalyticsDialogFragment fragment, AnalyticsTracker tracker) {
        fragment.analytics = tracker;
    }
}
