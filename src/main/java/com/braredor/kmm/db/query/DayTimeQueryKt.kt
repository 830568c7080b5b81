package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.model.WeekDay
import app.model.SybebexDay
import kotlinx.datetime.LocalDateTime

/**
 * Delegates straight to the sybebex day DAO, matching days by a LocalDateTime value.
 */
fun DaoProvider.listByDayTime(
    dayTime: LocalDateTime,
): List<SybebexDay> =
    sybebexDayDao.findByDayTime(dayTime)
