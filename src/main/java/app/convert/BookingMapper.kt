/*
 * Converts a serialized address into the domain Address, passing its coordinates twice: once
 * through AddressSerial.roundCoordinate and once unchanged.
 */
package app.convert

import app.model.Address
import app.serial.AddressSerial

fun AddressSerial.toDomain(): Address = Address(
    id, route, streetNumber, postalCode, city, countryCode, countryName, name,
    formattedName, floor, codes, timezone,
    AddressSerial.roundCoordinate(locationLat), AddressSerial.roundCoordinate(locationLng), locationLat, locationLng,
    userId
)
