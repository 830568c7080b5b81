/*
 * Turns a sybebex or an ActionsDialog into a display period. Recurrent, holiday and tutoring
 * categories become a LongPeriod whose start moves forward to today while the period is still
 * running. Punctual or unmapped categories become a ShortPeriod of the raw start and end times.
 * Both factories apply the same start rule, comparing the local start, next start and end times
 * with DateFormatter.startOfToday as epoch milliseconds; of simply delegates to fromSybebex.
 */
package app.account

import app.dialog7.DialogAction.ActionsDialog
import app.model.Sybebex
import kotlinx.datetime.LocalDateTime
import com.braredor.kmm.ui.DateFormatter
import data.util.toEpochMillis as toMillis

sealed class Period {

    /**
     * Holds only day bounds; the start may have been shifted to today's midnight by the factories.
     */
    data class LongPeriod(val startDay: LocalDateTime?, val endDay: LocalDateTime?) : Period()

    /**
     * In both factories startDay and startHour receive the same local start time.
     */
    data class ShortPeriod(val startDay: LocalDateTime?, val startHour: LocalDateTime?, val endHour: LocalDateTime?) : Period()

    companion object {
        fun of(sybebex: Sybebex): Period = fromSybebex(sybebex)

        fun fromSybebex(sybebex: Sybebex): Period {
            return when (sybebex.getCoverCategory()) {
                SybebexType.Recurrent,
                SybebexType.Holiday,
                SybebexType.Tutoring,
                -> {
                    // A sybebex with a record, or one with no next occurrence, anchors on its own
                    // start; otherwise the next occurrence is used.
                    val startTime = when {
                        sybebex.hasRecord() || sybebex.nextLocalStartTime == null -> sybebex.localStartTime
                        else -> sybebex.nextLocalStartTime
                    }

                    val dateTime = DateFormatter.startOfToday()
                    // This is the later of that start and today's midnight; a null start counts as
                    // 0 millis, so today wins.
                    val day = maxOf(startTime?.toMillis() ?: 0, dateTime.toMillis())
                    // A null end becomes 0, which makes day >= end true below and keeps the
                    // original start.
                    val end = sybebex.localEndTime?.toMillis() ?: 0

                    // The order of checks matters: finished periods and ones with a record keep
                    // their original start. For example, with a start yesterday, an end next week
                    // and no record, day is today and below end, and start is not after today, so
                    // start becomes today's midnight.
                    val start = when {
                        // if it's already over
                        day >= end -> sybebex.localStartTime
                        sybebex.hasRecord() -> sybebex.localStartTime
                        // if it starts later, keep its start
                        startTime?.toMillis() ?: 0 > dateTime.toMillis() -> startTime
                        // otherwise start from today
                        else -> dateTime
                    }

                    LongPeriod(
                        startDay = start,
                        endDay = sybebex.localEndTime
                    )
                }
                // The null branch also catches a missing category, so unknown codes fall back to
                // exact start and end times.
                SybebexType.Punctual,
                null,
                -> ShortPeriod(
                    startDay = sybebex.localStartTime,
                    startHour = sybebex.localStartTime,
                    endHour = sybebex.localEndTime
                )
            }
        }

        /**
         * Same rules as fromSybebex, with the category from typeId and isBooked in place of
         * hasRecord.
         */
        fun fromRoad(road: ActionsDialog): Period {
            return when (SybebexType.fromCode(road.categoryId)) {
                SybebexType.Recurrent,
                SybebexType.Holiday,
                SybebexType.Tutoring,
                -> {

                    val startTime = when {
                        road.isBooked || road.nextLocalStartTime == null -> road.localStartTime
                        else -> road.nextLocalStartTime
                    }

                    val dateTime = DateFormatter.startOfToday()
                    // This mirrors fromSybebex: a null booking start counts as 0 millis and a null
                    // end as 0, which sends the period to its original start.
                    val day = maxOf(startTime?.toMillis() ?: 0, dateTime.toMillis())
                    val end = road.localEndTime?.toMillis() ?: 0

                    val start = when {
                        // if it's already over
                        day >= end -> road.localStartTime
                        road.isBooked -> road.localStartTime
                        // if it starts later, keep its start
                        startTime?.toMillis() ?: 0 > dateTime.toMillis() -> startTime
                        // otherwise start from today
                        else -> dateTime
                    }

                    LongPeriod(
                        startDay = start,
                        endDay = road.localEndTime
                    )
                }
                SybebexType.Punctual,
                null,
                -> ShortPeriod(
                    startDay = road.localStartTime,
                    startHour = road.localStartTime,
                    endHour = road.localEndTime
                )
            }
        }
    }
}
