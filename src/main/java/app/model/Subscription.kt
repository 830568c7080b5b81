package app.model

import identity.Identifiable
import datetime.Birthday

data class Subscription(
    val id: Int,
    val status: String?,
    val stripeId: String?,
    val stripeStatus: String?,
    val origin: String?,
    val timezone: String?,
    val endedAt: Birthday?,
    val localCurrentPeriodEndAt: Birthday?,
    //relations
    val userId: Int?,
    val plan: Plan?,
    val planId: Int?,
    val paymentIntent: PaymentIntent?,
    val paymentIntentId: Int?
): Identifiable {
    /**
     * Computed once when the object is built, so id 42 gives "42"; copy() with a new id recomputes
     * it.
     */
    override val uniqueId: String = id.toString()

    companion object
}
