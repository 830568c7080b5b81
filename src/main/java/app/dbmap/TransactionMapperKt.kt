package app.dbmap

import app.adapter.Absent
import app.model.PayWeek
import com.braredor.kmm.db.PayWeekDB

/**
 * weekDays and the fourth argument are always null after a read; only the week fields and ids come
 * from the row.
 */
fun PayWeekDB.toDomain() = PayWeek(
        id = id,
        week_no,
        year = year,
        null,
        chargesId = chargesId,
        unpaidDays = null,
        unpaidDaysId = pay_week_debt_id
)
fun PayWeek.toEntity() = PayWeekDB(
        id = id,
        weekNo,
        year = year,
        chargesId = chargesId,
        unpaidDaysId = payWeekDebtId
)
fun newPayWeekDBAdapter() = payWeekDBAdapter()
