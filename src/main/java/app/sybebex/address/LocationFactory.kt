package app.sybebex.address

import app.model.Role
import app.model.Sybebex
import ui.visibility.flag.Location

/** Builds the address row of the sybebex details from the sybebex's start address. */
class LocationFactory {

    fun createLocationItem(sybebex: Sybebex, role: Role?, userId: Int?): Location? {
        val address = sybebex.startAddress ?: return null
        // Only the sybebex's parent and its booked babysitter see the exact place
        val isExact = userId != null && (userId == sybebex.parentId || userId == sybebex.babysitterId)
        val text = if (isExact) {
            address.formattedName ?: address.name
        } else {
            listOfNotNull(address.postalCode, address.city).joinToString(" ").ifBlank { null }
        } ?: return null
        return Location(
            addressText = text,
            lat = if (isExact) address.locationLat else address.approximateLocationLat,
            lng = if (isExact) address.locationLng else address.approximateLocationLng,
            isExact = isExact,
        )
    }
}
