/*
 * Holds the single enterprise analytics event, an EventHitType hit named
 * post_subscription_plan_enterprise with no metadata or user; the empty companion leaves a
 * receiver for extensions.
 */
package analytics

sealed class EnterpriseEvent private constructor(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.EventHitType

    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    object PostSubscriptionPlanEnterprise : EnterpriseEvent("post_subscription_plan_enterprise")

    override fun toString(): String =
        "EnterpriseAnalytics.Event(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
