package app.dbmap

import app.adapter.Absent
import app.model.PayWeek
import com.braredor.kmm.db.PayWeekDB

/**
 * weekDays and the fourth argument are always null after a read; only the week fields and ids come
 * from the row.
 */
fun PayWeekDB.toDomain() = PayWeek(
        id,
        week_no,
        year,
        null,
        charges_id,
        weekDays = null,
        payWeekDebtId = pay_week_debt_id
)
fun PayWeek.toEntity() = PayWeekDB(
        id,
        weekNo,
        year,
        chargesId,
        pay_week_debt_id = payWeekDebtId
)
fun newPayWeekDBAdapter() = payWeekDBAdapter()
