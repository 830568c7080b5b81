package app.convert

import app.model.PlaceDetails
import app.serial.PlaceDetailsSerial

fun PlaceDetailsSerial.toAddress(): PlaceDetails {
  val r = this.result
  val comps = r.addressComponents
  // Each field takes the first component whose types contain the tag, or null if none does.
  // Country code and country name read the short and long forms of the same component. The
  // viewport gives its northeast and southwest corners.
  return PlaceDetails(
    streetNumber = comps.firstOrNull { it.types.contains("street_number") }?.longName,
    route = comps.firstOrNull { it.types.contains("route") }?.longName,
    postalCode = comps.firstOrNull { it.types.contains("postal_code") }?.longName,
    region = comps.firstOrNull { it.types.contains("administrative_area_level_1") }?.longName,
    // Locality first, then postal town, then first-level sublocality
    city = comps.firstOrNull { it.types.contains("locality") }?.longName
        ?: comps.firstOrNull { it.types.contains("postal_town") }?.longName
        ?: comps.firstOrNull { it.types.contains("sublocality_level_1") }?.longName,
    countryCode = comps.firstOrNull { it.types.contains("country") }?.shortName,
    countryName = comps.firstOrNull { it.types.contains("country") }?.longName,
    googlePlaceId = r.placeId,
    googleName = r.name,
    googleFormattedAddress = r.formattedAddress,
    googleUrl = r.url,
    viewportNortheastLng = r.geometry.viewport.northeast.lng,
    viewportNortheastLat = r.geometry.viewport.northeast.lat,
    viewportSouthwestLng = r.geometry.viewport.southwest.lng,
    viewportSouthwestLat = r.geometry.viewport.southwest.lat,
    locationLng = r.geometry.location.lng,
    locationLat = r.geometry.location.lat,
  )
}
