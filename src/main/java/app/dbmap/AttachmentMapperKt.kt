package app.dbmap

import app.adapter.Absent
import app.model.WeekDay
import com.braredor.kmm.db.WeekDayDB

/**
 * The row columns start_time, end_time and local_number map to the local-prefixed domain fields.
 */
fun WeekDayDB.toDomain() = WeekDay(
        id = id, localStart = start_time, localEnd = end_time,
        localNumber = localNumber,
        isActive = isActive
)

fun WeekDay.toEntity() = WeekDayDB(
        id = id, isActive = isActive, localIndice, localStart, localEnd
)

fun newWeekDayDBAdapter() = weekDayDBAdapter()
