package app.history.count

/**
 * The "is_booked_in_favorite" property, expanded for a sybebex.
 */
class PropertyHistoryCountHide(limit: Int? = null) : PropertyHistoryCount("is_booked_in_favorite", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountHide)
    }
}
