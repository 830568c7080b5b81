package app.history.count

/**
 * The "is_hidden" property, expanded for a sybebex.
 */
class PropertyHistoryCountPrevious(limit: Int? = null) : PropertyHistoryCount("is_hidden", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountPrevious)
    }
}
