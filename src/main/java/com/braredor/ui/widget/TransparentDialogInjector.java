package com.braredor.ui.widget;

import com.braredor.manager.analytics.AnalyticsTracker;

abstract public class TransparentDialogInjector implements dagger.MembersInjector {
    /**
     * Sets the tracker field that TransparentDialogFragment declares for its own screens.
     */
    public static void setTracker(TransparentDialogFragment fragment, AnalyticsTracker tracker) {
        fragment.analyticsTracker = tracker;
    }
}
