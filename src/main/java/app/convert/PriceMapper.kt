package app.convert

import app.model.Picture
import app.serial.PictureSerial

/**
 * Copies id and url, in the order of Picture's constructor.
 */
fun PictureSerial.toDomain(): Picture = Picture(id, url)
