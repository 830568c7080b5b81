/*
 * Defines the fixed set of report-abuse screen hits: each object passes only its screen name to
 * the sealed base, which fixes the hit type to a screen hit and leaves metadata and user null.
 */
package analytics

sealed class AbuseAnalytics(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "AbuseAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    object AbuseSybebexScreen : AbuseAnalytics("dialog_report_abuse.sybebex")
    object AbuseUserScreen : AbuseAnalytics("dialog_report_abuse.user")
    object AbuseApplicationScreen : AbuseAnalytics("dialog_report_abuse.application")
    object UnbookReportScreen : AbuseAnalytics("dialog_report_unbook")

    companion object
}
