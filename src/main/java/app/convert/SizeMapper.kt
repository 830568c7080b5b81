package app.convert

import app.model.FavoriteBabysitter
import app.serial.FavoriteBabysitterSerial

/**
 * Positional: id, then userId, following FavoriteBabysitter's constructor.
 */
fun FavoriteBabysitterSerial.toDomain(): FavoriteBabysitter = FavoriteBabysitter(id, userId)
