package app.history.count

/**
 * The "is_history_success" property, expanded for a sybebex.
 */
class PropertyHistoryCountFilter(limit: Int? = null) : PropertyHistoryCount("is_history_success", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountFilter)
    }
}
