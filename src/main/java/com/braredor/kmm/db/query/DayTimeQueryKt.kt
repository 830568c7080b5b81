package com.braredor.kmm.db.query

import app.dao.DaoProvider
import app.model.WeekDay
import time.Birthday

/**
 * Delegates straight to the weekDays DAO, matching week days by a Birthday value.
 */
fun DaoProvider.listByDayTime(
    dayTime: Birthday,
): List<WeekDay> =
    weekDays().listByDayTime(dayTime)
