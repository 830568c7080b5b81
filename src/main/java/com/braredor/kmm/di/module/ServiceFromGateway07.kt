/*
 * Binds BabysittingActionDao to SybebexActionDaoImpl over sybebexActionQueries; the return type,
 * not the adapter class, sets the Koin key.
 */
package com.braredor.kmm.di.module

import adapter.SybebexActionDaoImpl
import dao.BabysittingActionDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway07 {
    fun create(scope: Scope): BabysittingActionDao {
        return SybebexActionDaoImpl(scope.get<AppDatabase>().sybebexActionQueries)
    }
}
