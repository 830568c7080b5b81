/*
 * Event-type analytics hit for the home area. Unlike the screen classes, metadata is a constructor
 * parameter, but the one object shown relies on its null default.
 */
package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.EventHitType
import analytics.Analytics.AnalyticsUser

sealed class HomeAnalyticsEvent(override val name: String,
                                override val metadata: Map<String, Any>? = null
                               ) : Analytics {

    object HomePostSybebexEvent : HomeAnalyticsEvent("home_post_sybebex")

    /**
     * Marks every subtype as an event hit rather than a screen hit.
     */
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.EventHitType
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "HomeAnalytics.Event(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
