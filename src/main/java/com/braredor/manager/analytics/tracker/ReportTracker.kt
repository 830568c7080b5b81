package com.braredor.manager.analytics.tracker

import analytics.AbuseAnalytics
import analytics.Analytics
import com.braredor.manager.analytics.tracker.AnalyticsTrackers.ScreenTracker

/** The report dialogs' trackers: abuse of a user, a sybebex or an application, and an unbooking. */
sealed class ReportTracker(screen: Analytics) : ScreenTracker(screen) {
    class User : ReportTracker(AbuseAnalytics.AbuseUserScreen)
    class Sybebex : ReportTracker(AbuseAnalytics.AbuseSybebexScreen)
    class Application : ReportTracker(AbuseAnalytics.AbuseApplicationScreen)
    class Unbook : ReportTracker(AbuseAnalytics.UnbookReportScreen)
}
