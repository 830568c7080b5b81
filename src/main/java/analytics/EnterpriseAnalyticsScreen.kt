package analytics

import analytics.Analytics.AnalyticsHitType
import analytics.Analytics.AnalyticsHitType.ScreenHitType
import analytics.Analytics.AnalyticsUser

/**
 * Each object is a singleton with a fixed screen name. Hit type, metadata and user are the same
 * for all of them.
 */
sealed class EnterpriseAnalyticsScreen(override val name: String) : Analytics {

    object EnterpriseRegisterScreen : EnterpriseAnalyticsScreen("enterprise.register")
    object EnterpriseDialogFailureScreen : EnterpriseAnalyticsScreen("enterprise.dialog_failure")
    object EnterpriseDialogSuccessScreen : EnterpriseAnalyticsScreen("enterprise.dialog_success")
    object EnterpriseCompanyInfoScreen : EnterpriseAnalyticsScreen("enterprise.company_info")

    override val hitType: AnalyticsHitType = ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: AnalyticsUser? = null

    override fun toString(): String =
        "EnterpriseAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
