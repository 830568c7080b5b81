/*
 * Enumerates community screens as singleton Analytics screen hits. The sealed base with a private
 * constructor limits the set to the objects declared here, so a when over CommunityScreen can be
 * exhaustive. Each object carries a fixed dotted name with ScreenHitType, and its metadata and
 * user stay null.
 */
package analytics

sealed class CommunityScreen private constructor(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType

    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    object Home : CommunityScreen("community.home")
    object Search : CommunityScreen("community.search")
    object DetailsGodparents : CommunityScreen("community.details.godparents")
    object DetailsGodchildren : CommunityScreen("community.details.godchildren")
    object DetailsPendingGodchildren : CommunityScreen("community.details.pending_godchildren")
    object DetailsEnterprise : CommunityScreen("community.details.enterprise")
    object DetailsFacebook : CommunityScreen("community.details.facebook")
    object DetailsAddressBook : CommunityScreen("community.details.address_book")
    object DetailsFavoritesPa : CommunityScreen("community.details.favorites_pa")
    object DetailsFavoritesBs : CommunityScreen("community.details.favorites_bs")
    /**
     * Each scan state (permissions, empty, loading, content) has its own name, so a hit records
     * which state was shown rather than one shared scan screen.
     */
    object ScanPermissions : CommunityScreen("community.scan.permissions")
    object ScanEmpty : CommunityScreen("community.scan.empty")
    object ScanLoading : CommunityScreen("community.scan.loading")
    object ScanContent : CommunityScreen("community.scan.content")
    object DialogActions : CommunityScreen("community.dialog_actions")

    override fun toString(): String =
        "CommunityAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
