package app.history.count

/**
 * The "number_of_days_to_pay" property, expanded for a sybebex.
 */
class PropertyHistoryCountOpen(limit: Int? = null) : PropertyHistoryCount("number_of_days_to_pay", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountOpen)
    }
}
