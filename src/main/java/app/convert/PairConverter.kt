package app.convert

import app.model.Charter
import app.serial.CharterSerial

/**
 * Charter domain entity from serialized payload.
 */
fun CharterSerial.toPair(): Charter = Charter(
    id = id,
    isSigned = isSigned,
    user = user?.toFull(),
    userId = userId
)
