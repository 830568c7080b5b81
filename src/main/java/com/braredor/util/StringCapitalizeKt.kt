/*
 * Returns only the first character upper-cased, so "hello" gives "H".
 */
package com.braredor.util

import java.util.Locale

fun String.firstLetterUppercase(locale: Locale = Locale.getDefault()) = if (this.isNotEmpty()) this.substring(0, 1).uppercase(locale) else ""
