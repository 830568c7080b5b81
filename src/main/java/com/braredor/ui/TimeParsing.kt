package com.braredor.ui

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A local time of the sybebex form ("HH:mm" or "HH:mm:ss") as a Date of that time on 1 January
 * 1970; null for a null or unreadable text.
 */
fun String?.parse(): Date? =
    this?.let { SimpleDateFormat("HH:mm:ss", Locale.ROOT).parse(it, ParsePosition(0)) ?: SimpleDateFormat("HH:mm", Locale.ROOT).parse(it, ParsePosition(0)) }
