package app.history.count

/**
 * The "nb_unread_messages" property, expanded for a channel.
 */
class PropertyHistoryCountRefresh(limit: Int? = null) : PropertyHistoryCount("nb_unread_messages", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountRefresh)
    }
}
