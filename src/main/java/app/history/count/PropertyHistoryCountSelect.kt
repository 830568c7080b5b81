package app.history.count

/**
 * The "is_me_in_solde_nor" property, expanded for a sybebex.
 */
class PropertyHistoryCountSelect(limit: Int? = null) : PropertyHistoryCount("is_me_in_solde_nor", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountSelect)
    }
}
