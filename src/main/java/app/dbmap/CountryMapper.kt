package app.dbmap

import app.model.Address
import com.braredor.kmm.db.AddressDB
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

/**
 * The two adapters are positional and fill the first two adapter parameters in declaration order.
 * Reordering those parameters changes which columns they cover.
 */
fun defaultAddressAdapter() = AddressDB.AddressAdapters(IntColumnAdapter, IntColumnAdapter)

/**
 * All seventeen fields are copied. The approximate and exact coordinates stay as separate lat/lng
 * pairs.
 */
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
