/*
 * Wraps applicationIntentQueries in ApplicationIntentDaoImpl and returns it typed as
 * ApplicationIntentDao, the key AppModule registers it under.
 */
package com.braredor.kmm.di.module

import adapter.ApplicationIntentDaoImpl
import dao.ApplicationIntentDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway03 {
    fun create(scope: Scope): ApplicationIntentDao {
        return ApplicationIntentDaoImpl(scope.get<AppDatabase>().applicationIntentQueries)
    }
}
