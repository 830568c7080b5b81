/*
 * Holds one pay week with its charges and unpaid-days lists and their ids; unpaidDays can be
 * replaced.
 */
package app.model

import ja.Identifiable

data class PayWeek(
    val id: Long,
    val weekNumber: Int?,
    val year: Int?,
    val charges: InfoList?,
    val chargesId: String?,
    var unpaidDays: InfoList?,
    val unpaidDaysId: String?,
) : Identifiable {

    override val idString: String
        get() = id.toString()

    companion object {

        // A null id gives a key ending in "null".
        fun chargesKey(id: Long?) = "pay-week_charges_$id"

        fun unpaidDaysKey(id: Long?) = "pay-week_unpaid-days_$id"
    }
}
