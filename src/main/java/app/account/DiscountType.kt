package app.account

import app.model.Discount
import app.util.extensions.isCharge
import app.util.extensions.isSubscription

/**
 * What a discount applies to: a subscription offer, a babysitting payment (charge), or neither.
 */
enum class DiscountType {
    Offer,
    ConfigParamSave,
    None,
}

fun Discount.discountType(): DiscountType = when {
    isSubscription() -> DiscountType.Offer
    isCharge() -> DiscountType.ConfigParamSave
    else -> DiscountType.None
}
