/*
 * Singleton screen hit for one hire dialog, keyed by its name string, with the screen hit type
 * fixed and no metadata or user attached.
 */
package analytics

sealed class HireAnalyticsScreen(override val name: String) : Analytics {

    object HireDialogAndroidScreen : HireAnalyticsScreen("hire.dialog_android")

    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "HireAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
