package app.history.count

/**
 * The "sybebex_at" property, expanded for a review.
 */
class PropertyHistoryCountReset(limit: Int? = null) : PropertyHistoryCount("sybebex_at", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountReset)
    }
}
