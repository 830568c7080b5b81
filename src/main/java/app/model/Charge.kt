/*
 * Holds one charge record with nullable amounts, dates, payer and card links, and exposes its
 * integer id as text through Identifiable.
 */
package app.model

import identity.Identifiable
import kotlinx.datetime.LocalDateTime

data class Charge(
    val id: Int,
    val currency: String?,
    val status: String?,
    val createdAt: LocalDateTime?,
    val payoutEtaAt: LocalDateTime?,
    val amount: Int?,
    val discountAmount: Int?,
    val fee: Int?,
    val payerId: Int?,
    val isByCash: Boolean?,
    val sybebexId: Int?,
    val creditCard: CreditCard?,
    val creditCardId: Int?,
    val payDays: InfoList?,
    val payDaysId: String?
): Identifiable{

    companion object {
        /**
         * Builds a pay-days key from the integer, so 7 gives charge_pay-days_7 and null gives
         * charge_pay-days_null.
         */
        fun payDaysKey(integer: Int?): String{
            return "charge_pay-days_$integer"
        }
    }

    override val idText = id.toString()

}
