package app.history.count

/**
 * The "pelsavex_request_status" property, expanded for a user's pelsavex request.
 */
class PropertyHistoryCountDecrement(limit: Int? = null) : PropertyHistoryCount("pelsavex_request_status", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountDecrement)
    }
}
