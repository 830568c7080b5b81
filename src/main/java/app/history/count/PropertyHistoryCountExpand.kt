package app.history.count

/**
 * The "history_count" property, expanded for a user's property history.
 */
class PropertyHistoryCountExpand(limit: Int? = null) : PropertyHistoryCount("history_count", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountExpand)
    }
}
