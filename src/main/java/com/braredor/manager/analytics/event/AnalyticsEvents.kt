package com.braredor.manager.analytics.event

import analytics.Analytics
import analytics.TrustAnalytics
import com.braredor.manager.analytics.tracker.AnalyticsTrackers.ScreenTracker

/**
 * The trust screens under the call forms the legacy trust dialogs use.
 */
object AnalyticsEvents {
    fun TrustExplanation(): Analytics = TrustAnalytics.TrustDialogInfoScreen

    fun TrustList(): Analytics = TrustAnalytics.TrustBadgeListScreen

    fun PelvaTorScreen(): Analytics = TrustAnalytics.TrustFillDescriptionScreen
    fun DocumentFrontEvent(): AnalyticsTracker = ScreenTracker(TrustAnalytics.TrustScanRectoScreen)
    fun DocumentBackEvent(): AnalyticsTracker = ScreenTracker(TrustAnalytics.TrustScanVersoScreen)

    // The legacy badge details dialog's trackers, by badge.
    fun CompletedProfileEvent(): AnalyticsTracker = ScreenTracker(TrustAnalytics.TrustBadgeProfileScreen)
    fun ChartEvent(): AnalyticsTracker = ScreenTracker(TrustAnalytics.TrustBadgeChartScreen)
    fun BadgeFormationEvent(): AnalyticsTracker = ScreenTracker(TrustAnalytics.TrustBadgeRescueScreen)
    fun ContactVerifiedEvent(): AnalyticsTracker = ScreenTracker(TrustAnalytics.TrustBadgeContactScreen)
    fun GoldenBabysitterEvent(): AnalyticsTracker = ScreenTracker(TrustAnalytics.TrustBadgeGoldenScreen)

    // The charter pager pages' trackers: each reports its page when it starts.
    fun PostChartPageOne(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(1))
    fun PostChartPageTwo(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(2))
    fun PostChartPageThree(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(3))
    fun PostChartPageFour(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(4))
    fun PostChartPageFive(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(5))
    fun PostChartPageSix(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(6))
    fun PostChartPageSeven(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(7))
    fun PostChartPageEight(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartPageScreen(8))
    fun PostChartSign(): AnalyticsTracker = ScreenTracker(TrustAnalytics.PostChartSignScreen)
    fun IdentityVerificationStatus(): AnalyticsTracker = ScreenTracker(TrustAnalytics.IdentityVerificationStatusScreen)
}
