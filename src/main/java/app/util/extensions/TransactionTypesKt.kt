package app.util.extensions

import app.model.Discount

/**
 * A non-zero amountOff wins. Otherwise the percentage of total is used, truncated: 12.5 percent of
 * 999 gives 124.
 */
fun percentageAmount(total: Int, amountOff: Int?, percentOff: Double?): Int =
    (amountOff ?: 0).let { amount ->
        if (amount == 0)
            ((percentOff ?: 0.0) * total / 100).toInt()
        else
            amount
    }

/**
 * Is discount a charge operation
 */
fun Discount.isCharge(): Boolean = (type == "charge")


/**
 * Is discount a subscription operation
 */
fun Discount.isSubscription() : Boolean = (type == "subscription")
