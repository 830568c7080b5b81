/*
 * Converts between the WeekDayDB row and the WeekDay model, copying the same five fields each way:
 * id, the two local times, localNumber and isActive.
 */
package app.dbmap

import app.adapter.Absent
import app.model.WeekDay
import com.braredor.kmm.db.WeekDayDB

/**
 * Row columns and domain fields share their names.
 */
fun WeekDayDB.toDomain() = WeekDay(
        id = id,
        localStartTime = localStartTime,
        localEndTime = localEndTime,
        localNumber = localNumber,
        isActive = isActive)

fun WeekDay.toEntity() = WeekDayDB(
        id = id,
        localStartTime = localStartTime,
        localEndTime = localEndTime,
        localNumber = localNumber,
        isActive = isActive)

fun newWeekDayDBAdapter() = weekDayDBAdapter()
