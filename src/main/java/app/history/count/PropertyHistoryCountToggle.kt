package app.history.count

/**
 * The "payout_eta_at" property, expanded for a payment intent.
 */
class PropertyHistoryCountToggle(limit: Int? = null) : PropertyHistoryCount("payout_eta_at", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountToggle)
    }
}
