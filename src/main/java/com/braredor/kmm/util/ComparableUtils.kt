package com.braredor.kmm.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/** Turns date-times into numbers that sort in the same order. */
object ComparableUtils {

    // Epoch milliseconds of the date-time read as UTC; a later date-time gives a larger number.
    fun toLong(dateTime: LocalDateTime): Long = dateTime.toInstant(TimeZone.UTC).toEpochMilliseconds()
}
