package app.history.count

/**
 * The "is_history_failed" property, expanded for a sybebex.
 */
class PropertyHistoryCountSort(limit: Int? = null) : PropertyHistoryCount("is_history_failed", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountSort)
    }
}
