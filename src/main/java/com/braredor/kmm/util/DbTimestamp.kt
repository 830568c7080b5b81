package com.braredor.kmm.util

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * A timestamp column holds the date-time as epoch milliseconds read in UTC; these two are inverses.
 */
fun fromDbTimestamp(timestamp: Long): LocalDateTime =
    Instant.fromEpochMilliseconds(timestamp).toLocalDateTime(TimeZone.UTC)

fun toDbTimestamp(value: LocalDateTime): Long = value.toInstant(TimeZone.UTC).toEpochMilliseconds()
