package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsUser

/**
 * Screen hits for permission prompts. Only the name varies; metadata and user are always null.
 */
sealed class PermissionAnalyticsScreen(override val name: String) : Analytics {

    object PermissionNotificationScreen : PermissionAnalyticsScreen("permission.notification")

    override val hitType: AnalyticsHitType = ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: AnalyticsUser? = null

    override fun toString(): String =
        "PermissionAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
