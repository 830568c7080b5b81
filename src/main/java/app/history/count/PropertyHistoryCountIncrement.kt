package app.history.count

/**
 * The "sybebex_category_id" property, expanded for an application intent.
 */
class PropertyHistoryCountIncrement(limit: Int? = null) : PropertyHistoryCount("sybebex_category_id", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountIncrement)
    }
}
