package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsUser

/**
 * Every object here is a screen hit with no metadata or user. Only the name string tells them
 * apart.
 */
sealed class HomeAnalyticsScreen(override val name: String) : Analytics {

    object HistoryBsApplicationsScreen : HomeAnalyticsScreen("history_bs.applications")
    object HistoryBsBookedScreen : HomeAnalyticsScreen("history_bs.booked")
    object HistoryBsPassedScreen : HomeAnalyticsScreen("history_bs.passed")

    object DialogSybebexDeclineScreen : HomeAnalyticsScreen("dialog_sybebex_decline")
    object DialogSybebexHideScreen : HomeAnalyticsScreen("dialog_sybebex_hide")
    object DialogSybebexLockedScreen : HomeAnalyticsScreen("dialog_sybebex_locked")
    object DialogSybebexWithdrawScreen : HomeAnalyticsScreen("dialog_sybebex_withdraw")

    object DialogSeenByScreen : HomeAnalyticsScreen("dialog_seen_by")

    object HistoryPaFailScreen : HomeAnalyticsScreen("history_pa.fail")
    object HistoryPaSuccessScreen : HomeAnalyticsScreen("history_pa.success")

    object HomeBsScreen : HomeAnalyticsScreen("home_bs")
    object HomePaScreen : HomeAnalyticsScreen("home_pa")

    override val hitType: AnalyticsHitType = ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: AnalyticsUser? = null

    override fun toString(): String =
        "HomeAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    /**
     * The empty companion lets other files declare extension members on
     * HomeAnalyticsScreen.Companion, callable through the class name.
     */
    companion object
}
