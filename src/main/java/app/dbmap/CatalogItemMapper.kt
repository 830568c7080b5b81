/*
 * Maps the CreditCard row to CreditCardModel and back, field for field, so a round trip keeps all
 * nine values; the import alias keeps the two same-named classes apart.
 */
package app.dbmap

import app.model.CreditCard as CreditCardModel
import com.braredor.kmm.db.CreditCard
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * Only the id and userId columns get an adapter.
 */
fun defaultCreditCardAdapter() = creditCardAdapter()

fun CreditCard.toModel() = CreditCardModel(
    id = id,
    name = name,
    brand = brand,
    country = country,
    lastFourDigits = lastFourDigits,
    paymentMethodId = paymentMethodId,
    expirationMonth = expirationMonth,
    expirationYear = expirationYear,
    userId = userId,
)
/**
 * The field order differs from toModel, which does no harm only because every argument is named.
 */
fun CreditCardModel.toEntity() = CreditCard(
    id = id,
    brand = brand,
    country = country,
    lastFourDigits = lastFourDigits,
    name = name,
    paymentMethodId = paymentMethodId,
    userId = userId,
    expirationMonth = expirationMonth,
    expirationYear = expirationYear,
)
