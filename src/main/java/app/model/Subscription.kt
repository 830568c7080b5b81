/*
 * Holds one subscription, carrying its plan and payment intent both as optional objects and as
 * optional ids, keyed for Identifiable by its id as text.
 */
package app.model

import identity.Identifiable
import kotlinx.datetime.LocalDateTime

data class Subscription(
    val id: Int,
    val status: String?,
    val stripeId: String?,
    val stripeStatus: String?,
    val origin: String?,
    val timezone: String?,
    val endedAt: LocalDateTime?,
    val localCurrentPeriodEndAt: LocalDateTime?,
    //relations
    val userId: Int?,
    val plan: Plan?,
    val planId: Int?,
    val paymentIntent: PaymentIntent?,
    val paymentIntentId: Int?
): Identifiable {
    /**
     * Set once at construction from id, for example id 42 gives "42".
     */
    override val uniqueId: String = id.toString()

    /**
     * The empty companion object lets other code add extension functions on
     * Subscription.Companion.
     */
    companion object
}
