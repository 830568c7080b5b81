package com.braredor.data.model.error.code

import app.errors.AppError

/** The promo code error codes the discounts dialog tells apart. */
object PromoCodeErrors {
    val PROMO_CODE_NOT_FOUND: String = AppError.ApiError.PromoCodeError.PromoCodeNotFoundError.id
}
