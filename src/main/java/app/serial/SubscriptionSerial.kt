/*
 * Holds one subscription record with its Stripe fields, period-end and end dates, and optional
 * nested plan and payment intent. Snake_case keys map to properties through SerialName, and the
 * two date fields decode into LocalDateTime through DateSerializer.
 */
package app.serial

import core.DateSerializer
import core.Identifiable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * Under the default Json settings, nullable fields with no default must still appear, even as
 * null; only origin, plan and paymentIntent may be missing. uniqueId is the numeric id as text, so
 * id 42 gives "42".
 */
@Serializable
data class SubscriptionSerial(
    val id: Int,

    val status: String?,

    /**
     * Stripe identifier
     */
    @SerialName("stripe_id")
    val stripeId: String?,

    /**
     * Stripe status
     */
    @SerialName("stripe_status")
    val stripeStatus: String?,

    val origin: String? = null,

    val timezone: String?,

    @SerialName("ended_at")
    @Serializable(with = DateSerializer::class)
    val endedAt: LocalDateTime?,

    @SerialName("local_current_period_end_at")
    @Serializable(with = DateSerializer::class)
    val localCurrentPeriodEndAt: LocalDateTime?,

    @SerialName("user_id")
    val userId: Int?,

    val plan: PlanSerial? = null,

    @SerialName("plan_id")
    val planId: Int?,

    @SerialName("payment_intent")
    val paymentIntent: PaymentIntentSerial? = null,

) : Identifiable {

    // Serialized, but left out of equals, hashCode and toString.
    override val uniqueId: String = id.toString()
}
