package com.braredor.manager.analytics.event

import analytics.StuckScreen
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy ban screen's tracker. */
object AnalyticsDefaults {

    class BanScreen : AnalyticsTrackers.ScreenTracker(StuckScreen.BanScreen)
}
