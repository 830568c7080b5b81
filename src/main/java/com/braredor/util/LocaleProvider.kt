/*
 * Gives the JVM default locale as a Locale2; both functions return the same value.
 */
package com.braredor.util

import app.locale.Locale2
import java.util.Locale

object LocaleProvider {
    fun getCurrentLocale(): Locale2 = Locale.getDefault().toLocaleModel()

    fun currentLocale(): Locale2 = getCurrentLocale()
}
