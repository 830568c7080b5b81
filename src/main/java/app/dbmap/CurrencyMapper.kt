package app.dbmap

import app.model.Discount
import com.braredor.kmm.db.CurrencyEntity
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * Only the currency column is adapted.
 */
fun defaultDiscountAdapter() = CurrencyEntity.CurrencyEntityDefaults(currency = IntColumnAdapter)

/**
 * Discount and CurrencyEntity share the same seven fields, so nothing is dropped either way.
 */
fun CurrencyEntity.toModel() = Discount(
    id = id,
    code = code,
    type = type,
    currency = currency,
    amountOff = amountOff,
    percentOff = percentOff,
    isUsed = isUsed,
)
fun Discount.toEntity() = CurrencyEntity(
    id = id,
    code = code,
    type = type,
    currency = currency,
    amountOff = amountOff,
    percentOff = percentOff,
    isUsed = isUsed,
)
