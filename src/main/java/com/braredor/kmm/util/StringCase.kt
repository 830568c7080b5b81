package com.braredor.kmm.util

import java.util.Locale

fun String.uppercaseFirstChar(): String {
    return if (isNotEmpty()) {
        substring(0, 1).uppercase(Locale.ROOT)
    } else ""
}

/**
 * Locale.ROOT keeps the result the same under any device locale.
 */
fun String.capitalize(): String {
    return if (isNotEmpty()) {
        "${substring(0, 1).uppercase(Locale.ROOT)}${substring(1, length)}"
    } else ""
}

/**
 * The same helpers under one name, for callers that write `StringCase.capitalize(text)`.
 */
object StringCase {
    fun uppercaseFirstChar(text: String): String = text.uppercaseFirstChar()

    fun capitalize(text: String): String = text.capitalize()
}
