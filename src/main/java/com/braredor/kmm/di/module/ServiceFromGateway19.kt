/*
 * Supplies PayWeekDao as LongKeyItemAdapter over payWeekDBQueries; AggregateServiceFactory
 * receives it through its get<PayWeekDao>() call.
 */
package com.braredor.kmm.di.module

import adapter.LongKeyItemAdapter
import dao.PayWeekDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway19 {
    fun create(scope: Scope): PayWeekDao {
        return LongKeyItemAdapter(scope.get<AppDatabase>().payWeekDBQueries)
    }
}
