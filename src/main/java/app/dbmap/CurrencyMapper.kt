package app.dbmap

import app.model.Discount
import com.braredor.kmm.db.DiscountDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * Only the amountOff column is adapted.
 */
fun defaultDiscountAdapter() = discountDBAdapter()

/**
 * Discount and DiscountDB share the same seven fields, so nothing is dropped either way.
 */
fun DiscountDB.toModel() = Discount(
    id = id,
    code = code,
    type = type,
    currency = currency,
    amountOff = amountOff,
    percentOff = percentOff,
    isUsed = isUsed,
)
fun Discount.toEntity() = DiscountDB(
    id = id,
    code = code,
    type = type,
    currency = currency,
    amountOff = amountOff,
    percentOff = percentOff,
    isUsed = isUsed,
)
