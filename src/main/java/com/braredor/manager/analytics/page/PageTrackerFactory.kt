package com.braredor.manager.analytics.page

import analytics.HomeAnalyticsScreen
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy history pages' trackers: each reports its screen on start. */
object PageTrackerFactory {
    class Default : AnalyticsTrackers.ScreenTracker(HomeAnalyticsScreen.HistoryBsPassedScreen)
}
