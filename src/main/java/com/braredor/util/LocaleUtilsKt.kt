/*
 * Converts java.util.Locale to and from Locale2 by language and country, and narrows any locale to
 * French or English.
 */
package com.braredor.util

import app.locale.Locale2
import java.util.Locale

internal fun supportedLocale(locale: java.util.Locale): java.util.Locale = when (locale.language) {
    "fr" -> Locale.FRENCH
    else -> Locale.ENGLISH
}

fun java.util.Locale.toLocaleModel(): Locale2 =
    Locale2(language, country)

fun Locale2.toJavaLocale(): java.util.Locale =
    java.util.Locale(language, country)
