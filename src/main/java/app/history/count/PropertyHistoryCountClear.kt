package app.history.count

/**
 * The "has_viewed" property, expanded for an application intent or a favorite babysitter.
 */
class PropertyHistoryCountClear(limit: Int? = null) : PropertyHistoryCount("has_viewed", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountClear)
    }
}
