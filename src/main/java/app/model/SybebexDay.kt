/*
 * Holds one day with its babysittings list; the companion formats a day as a zero-padded timestamp
 * and builds the list's key.
 */
package app.model

import ja.Identifiable
import kotlinx.datetime.LocalDateTime

data class SybebexDay(
    val id: String,
    val day: LocalDateTime,
    val babysittings: InfoList?,
    val babysittingsId: String?,
) : Identifiable {

    override val idString: String
        get() = id

    companion object {

        // Zero-padded "yyyy-MM-dd HH:mm:ss"
        fun formatDay(day: LocalDateTime): String {

            // Each field below 10 gets one leading zero, so month 3 becomes "03" while 12 stays
            // "12".
            val month = if (day.monthNumber < 10) "0${day.monthNumber}" else "${day.monthNumber}"
            val valueDay = if (day.dayOfMonth < 10) "0${day.dayOfMonth}" else "${day.dayOfMonth}"
            val hour = if (day.hour < 10) "0${day.hour}" else "${day.hour}"
            val minute = if (day.minute < 10) "0${day.minute}" else "${day.minute}"
            val second = if (day.second < 10) "0${day.second}" else "${day.second}"

            // The year is not padded, and fractions of a second are dropped.
            return "${day.year}-$month-$valueDay $hour:$minute:$second"
        }

        /**
         * A null id gives a key ending in "null".
         */
        fun cacheKey(id: String?) = "sybebex-day_babysittings_$id"
    }
}
