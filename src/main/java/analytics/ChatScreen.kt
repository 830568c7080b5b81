/*
 * Defines the fixed set of chat screens as singleton Analytics screen hits; each nested object
 * differs only by its dotted name, and metadata and user are always null.
 */
package analytics

sealed class ChatScreen private constructor(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    object Details : ChatScreen("chat.details")
    object ListBs : ChatScreen("chat.list.bs")
    object ListPa : ChatScreen("chat.list.pa")
    object ContactBlocked : ChatScreen("chat.contact_blocked")
    object ContactOption : ChatScreen("chat.contact_option")

    override fun toString(): String =
        "ChatAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    companion object
}
