package data.util

import app.model.Address
import com.braredor.util.capitalizeFirst

/**
 * A null name or city is dropped, so no empty segment appears. For example, name "Home", no city
 * and withId give "Home (7)".
 */
fun Address.formatDisplayName(withId: Boolean): String {
    val idSuffix = if (withId) " (${id})" else ""
    return nameParts().joinToString(", ") + idSuffix
}

private fun Address.nameParts(): Array<String> =
    listOfNotNull(
        name,
        city?.trim()?.capitalizeFirst(),
    ).toTypedArray()

fun Address.formatNameAndLabel(withLabel: Boolean): Array<String?> {
    val capitalizedCity = city?.trim()?.capitalizeFirst()
    val country = countryName?.trim()?.capitalizeFirst()
    val locationLabel = if (withLabel) {
        // With no city and no country this still gives " (7)".
        listOfNotNull(capitalizedCity, country).joinToString(", ") + " (${id})"
    } else {
        listOfNotNull(capitalizedCity, country).joinToString(", ")
    }
    return arrayOf(name ?: "", locationLabel)
}

fun Address.doesNotMatchId(id: Int?): Boolean =
    !matchesId(id)

/**
 * Compares userId, not id, so a null argument matches a null userId.
 */
fun Address.matchesId(id: Int?): Boolean =
    userId == id

/** The plain-call forms the address texts use: `ProfileFormatter.formatDisplayName(address, withId)`. */
object ProfileFormatter {
    fun formatDisplayName(address: Address, withId: Boolean): String = address.formatDisplayName(withId)

    fun formatNameAndLabel(address: Address, withLabel: Boolean): Array<String?> = address.formatNameAndLabel(withLabel)
}
