/*
 * Converts Address to and from its AddressDB row by copying all seventeen fields by name, so a
 * round trip through the table returns the same values. That includes the route and street parts,
 * both the approximate and the exact latitude and longitude pairs, the timezone and the owning
 * userId.
 */
package app.dbmap

import app.model.Address
import com.braredor.kmm.db.AddressDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The table's adapters, as TableAdapters.kt builds them.
 */
fun defaultAddressAdapter() = addressDBAdapter()

fun AddressDB.toModel() = Address(
    id = id,
    route = route,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    countryCode = countryCode,
    countryName = countryName,
    name = name,
    formattedName = formattedName,
    floor = floor,
    codes = codes,
    timezone = timezone,
    approximateLocationLat = approximateLocationLat,
    approximateLocationLng = approximateLocationLng,
    locationLat = locationLat,
    locationLng = locationLng,
    userId = userId,
)

/**
 * Mirrors toModel field for field; a new column has to be added to both functions, or its value is
 * lost on the round trip.
 */
fun Address.toEntity() = AddressDB(
    id = id,
    route = route,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    countryCode = countryCode,
    countryName = countryName,
    name = name,
    formattedName = formattedName,
    floor = floor,
    codes = codes,
    timezone = timezone,
    approximateLocationLat = approximateLocationLat,
    approximateLocationLng = approximateLocationLng,
    locationLat = locationLat,
    locationLng = locationLng,
    userId = userId,
)
