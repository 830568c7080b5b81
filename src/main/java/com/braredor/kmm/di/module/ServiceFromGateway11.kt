/*
 * Builds BabysittingFeedDao as IntKeyTaskAdapter over sybebexFeedQueries; AppModule caches the
 * result as a single.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyTaskAdapter
import dao.BabysittingFeedDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway11 {
    fun create(scope: Scope): BabysittingFeedDao {
        return IntKeyTaskAdapter(scope.get<AppDatabase>().sybebexFeedQueries)
    }
}
