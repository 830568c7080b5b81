package app.convert

import app.model.Company
import app.serial.CompanySerial

/**
 * Company entity from serialized payload.
 */
fun CompanySerial.toRating(): Company = Company(
    id = id,
    name = name,
    logoUrl = logoUrl,
    pictureId = pictureId
)
