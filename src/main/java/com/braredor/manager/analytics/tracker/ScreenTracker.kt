package com.braredor.manager.analytics.tracker

import analytics.TrustAnalytics

/** The screen trackers under the call forms of the charter pager's intro. */
object ScreenTracker {
    fun PostChartIntro(): AnalyticsTracker = AnalyticsTrackers.ScreenTracker(TrustAnalytics.PostChartIntroScreen)
}
