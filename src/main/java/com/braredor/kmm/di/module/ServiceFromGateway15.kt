/*
 * Creates PayDayDao as IntKeyRecordAdapter over payDayQueries, keyed in Koin by the declared
 * PayDayDao return type.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyRecordAdapter
import dao.PayDayDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway15 {
    fun create(scope: Scope): PayDayDao {
        return IntKeyRecordAdapter(scope.get<AppDatabase>().payDayQueries)
    }
}
