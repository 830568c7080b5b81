package com.braredor.manager.analytics.screens

import analytics.StuckScreen
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The stuck screens' trackers under the names the legacy stuck screens use. */
object AnalyticsDefaults {

    class Upkeep : AnalyticsTrackers.ScreenTracker(StuckScreen.UpkeepScreen)

    class UnderSixteen : AnalyticsTrackers.ScreenTracker(StuckScreen.UnderSixteenScreen)

    class Update : AnalyticsTrackers.ScreenTracker(StuckScreen.UpdateScreen)
}
