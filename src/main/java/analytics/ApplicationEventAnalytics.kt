/*
 * An event hit for confirming application details, whose name depends on an optional type.
 */
package analytics

import app.account.SybebexType

sealed class ApplicationEventAnalytics(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.EventHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "ApplicationAnalytics.Event(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    /**
     * With a non-null type, the name becomes application_details_confirm_ followed by
     * categoryName() of that type, called in the scope of SybebexEvent.PostRenewSubmit; a null
     * type leaves the plain name.
     */
    class ApplicationDetailsConfirmEvent(type: SybebexType?) : ApplicationEventAnalytics(
        "application_details_confirm" + (type?.let { "_${with(SybebexEvent.PostRenewSubmit) { it.categoryName() }}" } ?: "")
    )

    companion object
}
