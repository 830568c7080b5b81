/*
 * Three screen hits for a user's details page and its godparents and common-friends views, named
 * as dot paths under user.details; the sealed base fixes the screen hit type and leaves metadata
 * and user null.
 */
package analytics

sealed class UserDetailsAnalytics(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "UserDetailsAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    object UserDetailsScreen : UserDetailsAnalytics("user.details")
    object UserGodparentsScreen : UserDetailsAnalytics("user.details.godparents")
    object UserCommonFriendsScreen : UserDetailsAnalytics("user.details.common_friends")

    companion object
}
