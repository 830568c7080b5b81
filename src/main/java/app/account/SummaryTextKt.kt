/*
 * Builds display strings from an Address: the trimmed, capitalized city, optionally joined after
 * the name, with an optional id suffix in parentheses.
 */
package app.account

import app.model.Address
import com.braredor.kmm.util.StringCase

private fun Address.formatNames(): String {
    return listOfNotNull(name, city?.trim()?.let(StringCase::capitalize))
        .joinToString(", ")
}

fun Address.displayName(withId: Boolean): String {
    return city
        ?.trim()
        ?.let(StringCase::capitalize)
        ?.let { if (withId) "$it (" + id + ")" else it }
        ?: ""
}

fun Address.fullDisplay(withId: Boolean): String {
    return formatNames().trim() + suffixFor(withId)
}

fun Address.displayNameStripped(withId: Boolean): String {
    return formatNames()
        .replace(streetNumber ?: "", "")
        .trim() + suffixFor(withId)
}

fun Address.suffixFor(withId: Boolean): String {
    return if (withId) " (" + id + ")" else ""
}
