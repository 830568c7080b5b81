package app.time

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The clock that requests and results are stamped with. System and Default both read the device
 * clock; now() gives the current instant, read as epoch milliseconds by the callers.
 */
object ClockProvider {

    interface Source {
        fun now(): Now = Now(Clock.System.now())
    }

    object System : Source

    val Default: Source
        get() = System

    class Now(val instant: Instant) {
        fun toEpochMilliseconds(): Long = instant.toEpochMilliseconds()

        fun toEpochMillis(): Long = toEpochMilliseconds()
    }
}
