/*
 * A single lifecycle hit with the fixed name LIFECYCLE; the constructor argument goes unchanged
 * into the hit type, and metadata and user stay null.
 */
package analytics

class LifecycleAnalytics(param: Any?) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.LifecycleHitType(param)
    override val name: String = "LIFECYCLE"
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "AppLifecycleAnalytics.Lifecycle(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
