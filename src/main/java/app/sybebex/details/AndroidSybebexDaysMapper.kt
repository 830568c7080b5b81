/*
 * Supplies the Android-side parts of SybebexDaysMapper: localized weekday names read from
 * resources, Monday first, and an hour-minute time formatter.
 */
package app.sybebex.details

import android.content.Context
import app.res3.ResourceIds
import kotlinx.datetime.LocalDateTime

class AndroidSybebexDaysMapper(private val appContext: Context) :
    SybebexDaysMapper() {
    /**
     * Rebuilt from resources on every read, in order Monday to Sunday.
     */
    override val dayLabels: Array<String>
        get() = listOf(
            ResourceIds.monday,
            ResourceIds.tuesday,
            ResourceIds.wednesday,
            ResourceIds.thursday,
            ResourceIds.friday,
            ResourceIds.saturday,
            ResourceIds.sunday
        ).map { appContext.getString(it) }.toTypedArray()

    /**
     * Pads single digits and drops seconds, so 9:05:30 becomes 09h05.
     */
    override fun formatTime(time: LocalDateTime) = with(time) {
        "${if (hour < 10) "0$hour" else hour}h${if (minute < 10) "0$minute" else minute}"
    }
}
