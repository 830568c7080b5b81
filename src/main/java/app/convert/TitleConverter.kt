package app.convert

import app.model.Charge
import app.serial.ChargeSerial

/**
 * Charge entity from serialized payload.
 */
fun ChargeSerial.toTitle(): Charge = Charge(
    id = id,
    currency = currency,
    status = status,
    createdAt = createdAt,
    payoutEtaAt = payoutEtaAt,
    amount = amount,
    discountAmount = discountAmount,
    fee = fee,
    payerId = payerId,
    isByCash = isByCash,
    sybebexId = sybebexId,
    creditCard = creditCard?.toStatus(),
    creditCardId = creditCardId,
    payDays = payDays?.toDomain(Charge.payDaysKey(id)) { it.toDomain() },
    payDaysId = Charge.payDaysKey(id)
)
