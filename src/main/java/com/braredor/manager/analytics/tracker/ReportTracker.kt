package com.braredor.manager.analytics.tracker

import analytics.AbuseAnalytics
import com.braredor.manager.analytics.tracker.AnalyticsTrackers.ScreenTracker

/** The report dialogs' trackers: abuse of a user, a sybebex or an application, and an unbooking. */
object ReportTracker {
    class User : ScreenTracker(AbuseAnalytics.AbuseUserScreen)
    class Sybebex : ScreenTracker(AbuseAnalytics.AbuseSybebexScreen)
    class Application : ScreenTracker(AbuseAnalytics.AbuseApplicationScreen)
    class Unbook : ScreenTracker(AbuseAnalytics.UnbookReportScreen)
}
