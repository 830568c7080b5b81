// Stand-in for the app's HTTP API (the backend that can't be had here): saved addresses
// (/address, /address/{id}, /addresses) and the place search that the app's maps client calls
// (/maps/api/place/autocomplete/json and /maps/api/place/details/json, in Google's JSON shape),
// both over the places registered with BackendStub.addPlace.
package stubs.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private fun Req.ownAddress(id: Int) = store.addresses[id]?.takeIf { it.userId == me.id } ?: throw notFound("address.not_found")

private fun Req.placeParam(): Place? = store.places[str("placeid") ?: str("place_id") ?: str("google_place_id")]

fun placeRoutes(r: Routes) {
    r.on("GET", "/maps/api/place/autocomplete/json", auth = false) {
        val input = str("input")?.trim()?.lowercase().orEmpty()
        val found = store.places.values.filter { input.isNotEmpty() && (it.name.lowercase().contains(input) || it.formatted.lowercase().contains(input)) }
        buildJsonObject {
            put("predictions", JsonArray(found.map { place ->
                buildJsonObject {
                    put("place_id", place.placeId)
                    put("description", place.formatted)
                    put("structured_formatting", buildJsonObject {
                        put("main_text", place.name)
                        put("secondary_text", listOfNotNull(place.city, place.countryName).joinToString(", "))
                    })
                }
            }))
            put("status", if (found.isEmpty()) "ZERO_RESULTS" else "OK")
        }
    }

    r.on("GET", "/maps/api/place/details/json", auth = false) {
        val place = placeParam() ?: throw ApiError(404, "NOT_FOUND")
        fun component(value: String?, type: String, short: String? = value) = value?.let {
            buildJsonObject {
                put("long_name", it)
                put("short_name", short ?: it)
                put("types", JsonArray(listOf(JsonPrimitive(type))))
            }
        }
        fun point(lat: Double, lng: Double) = buildJsonObject { put("lat", lat); put("lng", lng) }
        buildJsonObject {
            put("result", buildJsonObject {
                put("address_components", JsonArray(listOfNotNull(
                    component(place.streetNumber, "street_number"),
                    component(place.route, "route"),
                    component(place.city, "locality"),
                    component(place.postalCode, "postal_code"),
                    component(place.countryName, "country", place.countryCode),
                )))
                put("formatted_address", place.formatted)
                put("place_id", place.placeId)
                put("name", place.name)
                put("url", "https://maps.google.com/?cid=${place.placeId}")
                put("geometry", buildJsonObject {
                    put("location", point(place.lat, place.lng))
                    put("viewport", buildJsonObject {
                        put("northeast", point(place.lat + 0.001, place.lng + 0.001))
                        put("southwest", point(place.lat - 0.001, place.lng - 0.001))
                    })
                })
            })
            put("status", "OK")
        }
    }

    r.on("POST", "/address") {
        val place = placeParam() ?: throw notFound("address.not_found")
        val address = Address(store.newId(), me.id, place)
        address.billing = bool("is_billing") == true
        store.addresses[address.id] = address
        if (bool("is_current") == true || me.currentAddressId == null) me.currentAddressId = address.id
        view().address(address)
    }

    r.on("GET", "/addresses") {
        page(store.addresses.values.filter { it.userId == me.id }, { it.id }, { view().address(it) })
    }

    r.on("GET", "/address/{id}") { (id) ->
        view().address(store.addresses[id.toInt()] ?: throw notFound("address.not_found"))
    }

    r.on("PUT|PATCH", "/address/{id}") { (id) ->
        val address = ownAddress(id.toInt())
        if (has("floor")) address.floor = str("floor")
        if (has("codes")) address.codes = str("codes")
        bool("is_billing")?.let { billing ->
            if (billing) store.addresses.values.filter { it.userId == me.id }.forEach { it.billing = false }
            address.billing = billing
        }
        if (bool("is_current") == true) me.currentAddressId = address.id
        view().address(address)
    }

    r.on("DELETE", "/address/{id}") { (id) ->
        val address = ownAddress(id.toInt())
        val others = store.addresses.values.filter { it.userId == me.id && it.id != address.id }
        if (others.isEmpty()) throw badRequest("address.last_is_undeletable")
        store.addresses.remove(address.id)
        if (me.currentAddressId == address.id) me.currentAddressId = others.last().id
        BackendStub.message("deleted")
    }
}
