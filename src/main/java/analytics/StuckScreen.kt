package analytics

/**
 * Screen hits for the stuck states. Every object has the Screen hit type, null metadata and null
 * user.
 */
sealed class StuckScreen(override val name: String) : Analytics {

    override val metadata: Map<String, Any>? = null
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val user: Analytics.AnalyticsUser?
        get() = null

    object UpkeepScreen : StuckScreen("stuck.upkeep")
    object UpdateScreen : StuckScreen("stuck.update")
    object BanScreen : StuckScreen("stuck.ban")
    object UnderSixteenScreen : StuckScreen("stuck.under_sixteen")
    object CorruptScreen : StuckScreen("stuck.corrupt")

    companion object {}

    override fun toString(): String =
        "StuckAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"
}
