package app.convert

import app.model.Kyc
import app.serial.KycSerial

/**
 * Arguments are positional, so their order must follow Kyc's constructor.
 */
fun KycSerial.toDomain(): Kyc = Kyc(
    id,
    documentType,
    mimeType,
    surface,
    status,
    pages,
    refusalReason,
    isValid,
    userId
)
