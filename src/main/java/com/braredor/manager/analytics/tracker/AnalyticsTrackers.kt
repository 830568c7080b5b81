package com.braredor.manager.analytics.tracker

import analytics.Analytics
import analytics.CommunityScreen
import analytics.StuckScreen
import com.braredor.BraredorApp

/** The trackers of screens that build their own: each reports its screen through the application's tracker. */
object AnalyticsTrackers {

    /** Reports the screen on each start; every other call goes to the application's tracker as it is. */
    open class ScreenTracker(private val screen: Analytics) : AnalyticsTracker {
        private val tracker: AnalyticsTracker get() = BraredorApp.instance.appComponent.analyticsManager

        override fun onEvent(analytics: Analytics) = tracker.onEvent(analytics)

        override fun onStart() {
            tracker.onStart()
            tracker.onScreen(screen)
        }

        override fun onScreen(analytics: Analytics) = tracker.onScreen(analytics)

        override fun onStop() = tracker.onStop()
    }

    class CommunityHome : ScreenTracker(CommunityScreen.Home)

    class Corrupt : ScreenTracker(StuckScreen.CorruptScreen)
}
