/*
 * Stores a non-null week day by its id, updating with a copy when findById finds it and inserting
 * otherwise; the expand argument is never read.
 */
package com.braredor.kmm.db.update

import app.dao.DaoProvider
import app.expand.WeekDayExpand
import app.model.WeekDay

fun DaoProvider.upsertUserFeedSummary(weekDay: WeekDay?, expands: WeekDayExpand) {
    if (weekDay == null) return
    val weekDayDao = weekDayDao()
    val id = weekDay.id

    if (weekDayDao.findById(id) != null) {
        weekDayDao.update(weekDay.copy())
    } else {
        weekDayDao.insert(weekDay)
    }
}
