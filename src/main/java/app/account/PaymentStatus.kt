/*
 * True only when both status strings match exactly; a null payment intent yields false.
 */
package app.account

import app.model.Subscription

val Subscription.requiresPaymentAction: Boolean get() = paymentIntent?.status == "requires_action" && stripeStatus == "past_due"
