/*
 * Screen hits for the trust area: its info screen, badge detail and badge list dialogs,
 * description and document-scan dialogs, the charter pager and identity verification status. Every
 * hit passes its name to the sealed base, which fixes a screen hit type and leaves metadata and
 * user null. All but one are singletons; the charter page hit is built per page number.
 */
package analytics

sealed class TrustAnalytics(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "TrustAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    object TrustInfoScreen : TrustAnalytics("trust.info")
    /**
     * The six badge detail hits share the trust.dialog_badge_details prefix and differ only in
     * their last segment.
     */
    object TrustBadgeChartScreen : TrustAnalytics("trust.dialog_badge_details.chart")
    object TrustBadgeContactScreen : TrustAnalytics("trust.dialog_badge_details.contact")
    object TrustBadgeGoldenScreen : TrustAnalytics("trust.dialog_badge_details.golden")
    object TrustBadgeProfileScreen : TrustAnalytics("trust.dialog_badge_details.profile")
    object TrustBadgeRescueScreen : TrustAnalytics("trust.dialog_badge_details.rescue")
    object TrustBadgeUpdateScreen : TrustAnalytics("trust.dialog_badge_details.update")
    object TrustBadgeListScreen : TrustAnalytics("trust.dialog_badge_list")
    object TrustFillDescriptionScreen : TrustAnalytics("trust.dialog_fill_description")
    /**
     * Recto, verso and pending are three separate names, so each scan step is counted on its own.
     */
    object TrustScanRectoScreen : TrustAnalytics("trust.dialog_scan_recto")
    object TrustScanVersoScreen : TrustAnalytics("trust.dialog_scan_verso")
    object TrustScanPendingScreen : TrustAnalytics("trust.dialog_scan_pending")
    object TrustDialogInfoScreen : TrustAnalytics("trust.dialog_info")
    /** The legacy charter pager: its intro, numbered pages and sign page. */
    object PostChartIntroScreen : TrustAnalytics("trust.post_chart.intro")
    /**
     * This is a class, not an object, because the page number is part of the name:
     * PostChartPageScreen(3) yields trust.post_chart.page_3. Each call builds a new instance, and
     * nothing here overrides equals, so two instances with the same number are not equal.
     */
    class PostChartPageScreen(number: Int) : TrustAnalytics("trust.post_chart.page_$number")
    object PostChartSignScreen : TrustAnalytics("trust.post_chart.sign")
    object IdentityVerificationStatusScreen : TrustAnalytics("trust.identity_verification_status")

    companion object
}
