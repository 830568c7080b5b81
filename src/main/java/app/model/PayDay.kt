/*
 * Holds one pay day's optional times, price and flags; the price and the flags can be changed in
 * place.
 */
package app.model

import ja.Identifiable
import kotlinx.datetime.LocalDateTime

data class PayDay(
    val id: Int,
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val localStartTime: LocalDateTime?,
    val localEndTime: LocalDateTime?,
    var price: Int?,
    val localNumber: Int?,
    val sybebexId: Int?,
    var isActive: Boolean?,
    var isDisabled: Boolean = false,
) : Identifiable {

    /**
     * Gives the integer id as text for Identifiable.
     */
    override val idString: String
        get() = id.toString()
}
