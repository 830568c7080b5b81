/*
 * Holds one stored card's display details, keyed for Identifiable by its numeric id as text;
 * expiry month and year stay strings.
 */
package app.model

import identity.Identifiable

data class CreditCard(
    val id: Int,
    val name: String?,
    val brand: String?,
    val country: String?,
    val lastFourDigits: String?,
    val paymentMethodId: String?,
    val expirationMonth: String?,
    val expirationYear: String?,
    val userId: Int?
): Identifiable {
    override val uniqueId: String = id.toString()
}
