/*
 * Creates the HuntDao adapter over huntQueries, taking AppDatabase from the Koin scope AppModule
 * passes in.
 */
package com.braredor.kmm.di.module

import adapter.HuntDaoImpl
import dao.HuntDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway04 {
    fun create(scope: Scope): HuntDao {
        return HuntDaoImpl(scope.get<AppDatabase>().huntQueries)
    }
}
