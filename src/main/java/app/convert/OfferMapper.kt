package app.convert

import app.model.PaymentIntent
import app.serial.PaymentIntentSerial

/**
 * Each flat id falls back to the nested object's id when it is null. The discount falls back to
 * its id.
 */
fun PaymentIntentSerial.toDomain(): PaymentIntent {
    return PaymentIntent(
        id,
        clientSecret,
        status,
        lastPaymentErrorCode,
        payoutEtaAt,
        updatedAt,
        amount,
        fees,
        reduction,
        sybebex?.toPlaceDetails(), sybebexId ?: sybebex?.id,
        creditCard?.toStatus(), creditCardId ?: creditCard?.id,
        discount?.toDomain(), discountId ?: discount?.id,
        subscription?.toTrack(), subscriptionId ?: subscription?.id
    )
}
