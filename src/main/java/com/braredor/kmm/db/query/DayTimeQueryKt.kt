package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.model.WeekDay
import app.model.SybebexDay
import time.Birthday

/**
 * Delegates straight to the sybebex day DAO, matching days by a Birthday value.
 */
fun DaoProvider.listByDayTime(
    dayTime: Birthday,
): List<SybebexDay> =
    sybebexDayDao.findByDayTime(dayTime)
