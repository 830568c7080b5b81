/*
 * Flattens a PlaceDetails into a string-keyed map with one snake_case key per address, place and
 * viewport field. Values are passed through as they are, so null fields stay in the map as keys
 * with null values.
 */
package app.account

import app.model.PlaceDetails

fun PlaceDetails.toAddressMap(): Map<String, Any?> =
    mapOf(
        "street_number" to streetNumber,
        "route" to route,
        "postal_code" to postalCode,
        "region" to region,
        "city" to city,
        "country_code" to countryCode,
        "country_name" to countryName,
        "google_formatted_address" to googleFormattedAddress,
        "google_name" to googleName,
        "google_place_id" to googlePlaceId,
        "google_url" to googleUrl,
        "viewport_northeast_lng" to viewportNortheastLng,
        "viewport_northeast_lat" to viewportNortheastLat,
        "viewport_southwest_lng" to viewportSouthwestLng,
        "viewport_southwest_lat" to viewportSouthwestLat,
        "location_lng" to locationLng,
        "location_lat" to locationLat
    )
