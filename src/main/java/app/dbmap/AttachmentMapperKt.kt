package app.dbmap

import app.adapter.Absent
import app.model.WeekDay
import com.braredor.kmm.db.WeekDayDB

/**
 * The row columns start_time, end_time and local_number map to the local-prefixed domain fields.
 */
fun WeekDayDB.toDomain() = WeekDay(
        id, localStart = start_time, localEnd = end_time,
        localIndice = local_number,
        isActive = is_active
)

fun WeekDay.toEntity() = WeekDayDB(
        id, isActive, localIndice, localStart, localEnd
)

fun newWeekDayDBAdapter() = weekDayDBAdapter()
