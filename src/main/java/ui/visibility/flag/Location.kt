package ui.visibility.flag

/**
 * The address row of the sybebex details: the place shown as text, and the map it opens (an exact
 * marker for the parent and the booked babysitter, an approximate circle for anyone else).
 */
data class Location(
    val addressText: String,
    val lat: Double?,
    val lng: Double?,
    val isExact: Boolean,
)
