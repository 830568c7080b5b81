package com.braredor.manager.analytics.screen

import analytics.CommunityScreen
import com.braredor.manager.analytics.tracker.AnalyticsTrackers

/** The legacy community actions dialog's tracker: it reports its screen on start. */
object AnalyticsScreens2 {
    class CommunityActions : AnalyticsTrackers.ScreenTracker(CommunityScreen.DialogActions)
}
