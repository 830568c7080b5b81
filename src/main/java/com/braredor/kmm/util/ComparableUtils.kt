package com.braredor.kmm.util

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Turns a date-time into epoch milliseconds, read in the device's time zone, so that date-times can
 * be compared and handed to a Calendar.
 */
object ComparableUtils {

    fun toMillis(value: LocalDateTime): Long =
        value.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

    fun toLong(value: LocalDateTime): Long = toMillis(value)

    fun timestamp(value: LocalDateTime): Long = toMillis(value)

    fun toTimestamp(value: LocalDateTime): Long = toMillis(value)

    /** The API's "yyyy-MM-dd HH:mm:ss" text of a date-time, as the profile and child requests send a birthday. */
    fun format(value: LocalDateTime): String = app.model.SybebexDay.formatDay(value)

    fun formatBirthday(value: LocalDateTime): String = format(value)

    /** The same API text, under the names the paged list requests send their time cursors with. */
    fun formatDate(value: LocalDateTime): String = format(value)

    fun formatDateTime(value: LocalDateTime): String = format(value)

    fun formatTime(value: LocalDateTime): String = format(value)

    fun toLocalStartTimeString(value: LocalDateTime): String = format(value)

    fun toTimeValue(value: LocalDateTime): String = format(value)

    /** The API's "yyyy-MM-dd" text of a day. */
    fun toDayString(value: kotlinx.datetime.LocalDate): String = value.toString()

    /** The reverse of toMillis: epoch milliseconds as a date-time in the device's time zone. */
    fun toDayTime(millis: Long): LocalDateTime =
        kotlinx.datetime.Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
}

/** The API's "yyyy-MM-dd HH:mm:ss" text of a date-time, the form the sybebex put body sends its start and end times in. */
fun LocalDateTime.toTimeString(): String = ComparableUtils.format(this)
