package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsUser

/**
 * Screen hits for filter dialogs. Metadata and user are always null here.
 */
sealed class FilterAnalyticsScreen(override val name: String) : Analytics {

    object FilterLongDistanceScreen : FilterAnalyticsScreen("filter.dialog_long_distance")

    override val hitType: AnalyticsHitType = ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: AnalyticsUser? = null

    override fun toString(): String =
        "FilterAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
