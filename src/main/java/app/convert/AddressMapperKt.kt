package app.convert

import app.model.PlaceDetails
import app.serial.PlaceDetailsSerial

fun PlaceDetailsSerial.toAddress(): PlaceDetails {
  val r = this.result
  val comps = r.addressComponents
  // Each field takes the first component whose types contain the tag, or null if none does.
  // Country code and country name read the short and long forms of the same component. The
  // viewport's northeast corner gives the max bounds and its southwest corner the min.
  return PlaceDetails(
    streetNumber = comps.firstOrNull { it.types.contains("street_number") }?.longName,
    streetName = comps.firstOrNull { it.types.contains("route") }?.longName,
    postalCode = comps.firstOrNull { it.types.contains("postal_code") }?.longName,
    region1 = comps.firstOrNull { it.types.contains("administrative_area_level_1") }?.longName,
    // Locality first, then postal town, then first-level sublocality
    city = comps.firstOrNull { it.types.contains("locality") }?.longName
        ?: comps.firstOrNull { it.types.contains("postal_town") }?.longName
        ?: comps.firstOrNull { it.types.contains("sublocality_level_1") }?.longName,
    countryCode = comps.firstOrNull { it.types.contains("country") }?.shortName,
    country = comps.firstOrNull { it.types.contains("country") }?.longName,
    placeId = r.placeId,
    placeName = r.name,
    along = r.formattedAddress,
    placeUrl = r.url,
    maxLon = r.geometry.viewport.northeast.lng,
    maxLat = r.geometry.viewport.northeast.lat,
    minLon = r.geometry.viewport.southwest.lng,
    minLat = r.geometry.viewport.southwest.lat,
    lon = r.geometry.location.lng,
    lat = r.geometry.location.lat,
  )
}
