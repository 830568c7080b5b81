/*
 * Lists the screen hits for application details, its confirm, decline and accept dialogs, the
 * applications tab and a favorite-viewed dialog. Each object hands a fixed name to the sealed
 * base, which sets a screen hit type and leaves metadata and user null, so callers only pick an
 * object.
 */
package analytics

sealed class ApplicationScreenAnalytics(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "ApplicationAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    object ApplicationDetailsScreen : ApplicationScreenAnalytics("application.details")
    object ApplicationNeedConfirmScreen : ApplicationScreenAnalytics("application.dialog_application_need_to_confirm_pa")
    object ApplicationDeclinePaScreen : ApplicationScreenAnalytics("application.dialog_application_decline_pa")
    object ApplicationAcceptPaScreen : ApplicationScreenAnalytics("application.dialog_application_accept_pa")
    /**
     * Unlike its siblings, its name starts with home_pa rather than application.
     */
    object HomePaApplicationsScreen : ApplicationScreenAnalytics("home_pa.applications")
    object FavoriteViewedScreen : ApplicationScreenAnalytics("application.dialog_favorite_has_viewed")

    companion object
}
