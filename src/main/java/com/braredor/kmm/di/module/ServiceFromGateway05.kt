/*
 * Returns ApplicationDaoImpl over applicationQueries as ApplicationDao; the AppDatabase lookup
 * throws if no database binding is loaded.
 */
package com.braredor.kmm.di.module

import adapter.ApplicationDaoImpl
import dao.ApplicationDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway05 {
    fun create(scope: Scope): ApplicationDao {
        return ApplicationDaoImpl(scope.get<AppDatabase>().applicationQueries)
    }
}
