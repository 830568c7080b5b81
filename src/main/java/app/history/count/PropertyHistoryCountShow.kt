package app.history.count

/**
 * The "is_applicant_in_solde_nor" property, expanded for an application.
 */
class PropertyHistoryCountShow(limit: Int? = null) : PropertyHistoryCount("is_applicant_in_solde_nor", limit) {
    companion object {
        @JvmField
        val CREATOR = creator(::PropertyHistoryCountShow)
    }
}
