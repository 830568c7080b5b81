package app.convert

import app.model.CreditCard
import app.serial.CreditCardSerial

/**
 * Credit card domain entity from serialized payload.
 */
fun CreditCardSerial.toStatus(): CreditCard = CreditCard(
    id = id,
    name = name,
    brand = brand,
    country = country,
    lastFourDigits = lastFourDigits,
    paymentMethodId = paymentMethodId,
    expirationMonth = expirationMonth,
    expirationYear = expirationYear,
    userId = userId
)
