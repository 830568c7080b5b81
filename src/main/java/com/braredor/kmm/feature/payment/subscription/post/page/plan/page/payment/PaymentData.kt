/*
 * Parcelable wrapper around one payment text, so it can travel in Android parcels and bundles.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentData(val text: String) : Parcelable {

    override fun toString(): String = "SubscriptionPostPagePlanPagePaymentDataUI(text=$text)"
}
