/*
 * Two screen hits for the address list and place views; the sealed base supplies the screen hit
 * type and null metadata and user, so each object carries only its name.
 */
package analytics

sealed class AddressAnalytics(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "AddressAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    object AddressListScreen : AddressAnalytics("address.list")

    object AddressPlaceScreen : AddressAnalytics("address.place")

    companion object
}
