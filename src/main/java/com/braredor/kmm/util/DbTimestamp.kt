package com.braredor.kmm.util

import kotlinx.datetime.Instant

/** A timestamp column holds the instant as epoch milliseconds; these two are inverses. */
fun fromDbTimestamp(timestamp: Long): Instant = Instant.fromEpochMilliseconds(timestamp)

fun toDbTimestamp(value: Instant): Long = value.toEpochMilliseconds()
