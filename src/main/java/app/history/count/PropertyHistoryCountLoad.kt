package app.history.count

/**
 * The "last_payment_error_code" property, expanded for a payment intent.
 */
class PropertyHistoryCountLoad(limit: Int? = null) : PropertyHistoryCount("last_payment_error_code", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountLoad)
    }
}
