package app.convert

import app.model.Child
import app.serial.ChildSerial

/**
 * Child summary associated with a user.
 */
fun ChildSerial.toNamed(): Child = Child(
    id = id,
    defaultPictureUrl = defaultPictureUrl,
    firstName = firstName?.trim(),
    birthday = birthday,
    pictureId = pictureId,
    userId = userId
)
