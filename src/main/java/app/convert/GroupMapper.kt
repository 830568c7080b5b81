/*
 * Copies a serialized KYC record's fields, in order, into the domain Kyc.
 */
package app.convert

import app.model.Kyc
import app.serial.KycSerial

fun KycSerial.toDomain(): Kyc = Kyc(
    id,
    address,
    firstName,
    lastName,
    status,
    errors,
    birthday,
    isKycStarted,
    userId
)
