/*
 * Copies a serialized discount's fields, in order, into the domain Discount.
 */
package app.convert

import app.model.Discount
import app.serial.DiscountSerial

fun DiscountSerial.toDomain(): Discount = Discount(
    id,
    code,
    type,
    currency,
    amountOff,
    percentOff,
    isUsed
)
