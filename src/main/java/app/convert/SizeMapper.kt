package app.convert

import app.model.FavoriteBabysitter
import app.serial.FavoriteBabysitterSerial

/**
 * Positional: favoriteId, then userId, following FavoriteBabysitter's constructor.
 */
fun FavoriteBabysitterSerial.toDomain(): FavoriteBabysitter = FavoriteBabysitter(favoriteId, userId)
