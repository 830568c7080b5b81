/*
 * Provides BabysittingDayDao as a DayScheduleAdapter built on sybebexDayQueries from the shared
 * AppDatabase single.
 */
package com.braredor.kmm.di.module

import adapter.DayScheduleAdapter
import dao.BabysittingDayDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway09 {
    fun create(scope: Scope): BabysittingDayDao {
        return DayScheduleAdapter(scope.get<AppDatabase>().sybebexDayQueries)
    }
}
