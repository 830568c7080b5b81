package app.convert

import app.model.UserAround
import app.serial.UserAroundSerial

/**
 * Nearby user summary from serialized payload.
 */
fun UserAroundSerial.toRange(): UserAround = UserAround(
    distance = distance,
    pictureId = pictureId,
    firstName = firstName,
    lastName = lastName,
    defaultPictureUrl = defaultPictureUrl
)
