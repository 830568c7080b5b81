/*
 * Supplies BabysittingDao through IntKeyItemAdapter over sybebexQueries, reading the database from
 * the scope handed in by AppModule.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyItemAdapter
import dao.BabysittingDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway13 {
    fun create(scope: Scope): BabysittingDao {
        return IntKeyItemAdapter(scope.get<AppDatabase>().sybebexQueries)
    }
}
