/*
 * Converts between PayWeekDB rows and PayWeek models by weekNumber and year. charges and
 * unpaidDays are null after a read, and only chargesId and unpaidDaysId are stored.
 */
package app.dbmap

import app.adapter.Absent
import app.model.PayWeek
import com.braredor.kmm.db.PayWeekDB

fun PayWeekDB.toDomain() = PayWeek(
        id = id,
        weekNumber = weekNumber,
        year = year,
        charges = null,
        chargesId = chargesId,
        unpaidDays = null,
        unpaidDaysId = unpaidDaysId)
fun PayWeek.toEntity() = PayWeekDB(
        id = id,
        weekNumber = weekNumber,
        year = year,
        chargesId = chargesId,
        unpaidDaysId = unpaidDaysId)
fun newPayWeekDBAdapter() = payWeekDBAdapter()
