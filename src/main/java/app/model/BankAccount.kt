/*
 * Holds one bank account's details and exposes its integer id as the string key that Identifiable
 * requires.
 */
package app.model

import core.Identifiable

data class BankAccount(
    val id: Int,
    val bankName: String?,
    val currency: String?,
    val lastFourDigits: String?,
    val userId: Int?
) : Identifiable {

    val accountId: Int
        get() = id

    override val idString
        get() = id.toString()
}
