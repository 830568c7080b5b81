package app.history.count

/**
 * The "has_declined" property, expanded for an application intent.
 */
class PropertyHistoryCountCollapse(limit: Int? = null) : PropertyHistoryCount("has_declined", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountCollapse)
    }
}
