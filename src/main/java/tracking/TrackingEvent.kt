package tracking

import analytics.Analytics
import com.braredor.manager.analytics.AnalyticsTracker

/**
 * Event hits reported by name alone; metadata and user are always null.
 */
sealed class TrackingEvent(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.EventHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    /** An action a details screen hands on, reported under its label. */
    class ActionTracked(label: String) : TrackingEvent(label)
}

fun AnalyticsTracker.track(event: TrackingEvent) = onEvent(event)
