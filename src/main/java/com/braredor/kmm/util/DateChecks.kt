package com.braredor.kmm.util

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime

/** A local date-time compared with the current time, read in the device's time zone. */
val LocalDateTime.isPast: Boolean
    get() = ComparableUtils.toMillis(this) < Clock.System.now().toEpochMilliseconds()

val LocalDateTime.isFuture: Boolean
    get() = ComparableUtils.toMillis(this) > Clock.System.now().toEpochMilliseconds()

/** A start time is valid while it has not passed yet. */
fun LocalDateTime.validateStart(): Boolean = !isPast

/** An end time is valid while it is still ahead. */
fun LocalDateTime.validateEnd(): Boolean = isFuture

/** A booking time counts as valid once it has been reached. */
val LocalDateTime.isValid: Boolean
    get() = !isFuture

/** The value a date-time sorts by: its epoch milliseconds, read in the device's time zone. */
fun sortKey(value: LocalDateTime): Long = ComparableUtils.toMillis(value)
