package app.history.count

/**
 * The "origin" property, expanded for a subscription.
 */
class PropertyHistoryCountClose(limit: Int? = null) : PropertyHistoryCount("origin", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountClose)
    }
}
