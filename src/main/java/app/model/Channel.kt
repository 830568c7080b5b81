/*
 * Holds one chat channel with its application, babysitter, parent and Sybebex, each related object
 * nullable beside its id, plus per-side visibility flags and an unread count. The companion builds
 * message table names from a channel or application id.
 */
package app.model

import ja.Identifiable
import kotlinx.datetime.LocalDateTime

data class Channel(
        val id: Int,
        val createdAt: LocalDateTime,
        val updatedAt: LocalDateTime,
        val nbUnreadMessages: Int?,
        val isVisibleByBabysitter: Boolean,
        val isVisibleByParent: Boolean,
        val application: Application?,
        val applicationId: Int,
        val applicationIntent: ApplicationIntent?,
        val applicationIntentId: Int?,
        val babysitter: User?,
        val babysitterId: Int?,
        val sybebex: Sybebex?,
        val sybebexId: Int,
        val parent: User?,
        val parentId: Int?,
        val messages: InfoList?,
        val messagesId: String?,
) : Identifiable {
    /**
     * Computed once at construction from the immutable id, giving Identifiable its string key.
     */
    override val idString = id.toString()

    /** The channel's id under the name the chat notifications read. */
    val channelId: Int get() = id

    companion object {
        /**
         * Each name appends the id to a fixed prefix, so id 12 gives
         * channel_messages_chat_channel_12, and a null id yields the text null.
         */
        fun channelMessagesTable(channelId: Int?) = "channel_messages_chat_channel_$channelId"

        fun applicationMessagesTable(applicationId: Int?) = "channel_messages_chat_application_$applicationId"
    }
}
