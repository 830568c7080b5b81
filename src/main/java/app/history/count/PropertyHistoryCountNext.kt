package app.history.count

/**
 * The "is_booked_in_solde_nor" property, expanded for a sybebex.
 */
class PropertyHistoryCountNext(limit: Int? = null) : PropertyHistoryCount("is_booked_in_solde_nor", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountNext)
    }
}
