package com.braredor.data.model.extension

import app.model.Discount

/** A discount applies either to a subscription or to a babysitting payment (a charge), by its type. */
object DiscountTypes {
    const val SUBSCRIPTION = "subscription"
    const val CHARGE = "charge"

    fun isSubscription(discount: Discount): Boolean = discount.type == SUBSCRIPTION

    fun isCharge(discount: Discount): Boolean = discount.type == CHARGE
}
