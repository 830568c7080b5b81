package app.convert

import app.model.Discount
import app.serial.DiscountSerial

/**
 * Arguments are positional, so their order must follow Discount's constructor.
 */
fun DiscountSerial.toDomain(): Discount = Discount(
    codeId,
    type,
    currency,
    amountOff,
    percentOff,
    timesRedeemed,
    name
)
