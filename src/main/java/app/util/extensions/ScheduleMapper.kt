package app.util.extensions

import app.model.WeekDay
import app.state.TimeSchedule

object ScheduleMapper {
    /**
     * The "HH:mm" slot of a week day whose times come as "HH:mm:ss"; null when either time is
     * missing.
     */
    fun toSchedule(day: WeekDay): TimeSchedule? {
        val start = day.localStartTime ?: return null
        val end = day.localEndTime ?: return null
        return TimeSchedule(start.take(5), end.take(5))
    }
}
