package com.braredor.manager.analytics

import analytics.Analytics

/**
 * Sends a hit by its type: a screen hit goes to onScreen, any other hit to onEvent.
 */
fun AnalyticsTracker.track(analytics: Analytics) {
    if (analytics.hitType == Analytics.AnalyticsHitType.ScreenHitType) onScreen(analytics) else onEvent(analytics)
}
