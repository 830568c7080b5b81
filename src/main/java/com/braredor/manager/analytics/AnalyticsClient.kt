package com.braredor.manager.analytics

import analytics.Analytics

/** Where the legacy screens send their events: the application's analytics tracker. */
class AnalyticsClient(private val tracker: AnalyticsTracker) {
    fun track(event: Analytics) = tracker.onEvent(event)
}

/** Marks an activity that reports itself as a screen. */
interface AnalyticsScreen
