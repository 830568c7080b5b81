package app.history.count

/**
 * The "nb_active_application_intents" property, expanded for a sybebex.
 */
class PropertyHistoryCountSave(limit: Int? = null) : PropertyHistoryCount("nb_active_application_intents", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountSave)
    }
}
