package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsUser

/**
 * Screen hits for hire dialogs. No object here carries metadata or a user.
 */
sealed class HireAnalyticsScreen(override val name: String) : Analytics {

    object HireDialogAndroidScreen : HireAnalyticsScreen("hire.dialog_android")

    override val hitType: AnalyticsHitType = ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: AnalyticsUser? = null

    override fun toString(): String =
        "HireAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
