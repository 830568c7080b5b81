/*
 * Provides the ApplicationIntentFeedDao single by wrapping AppDatabase's
 * applicationIntentFeedQueries in ApplicationIntentFeedDaoImpl, resolving the database from the
 * caller's scope.
 */
package com.braredor.kmm.di.module

import adapter.ApplicationIntentFeedDaoImpl
import dao.ApplicationIntentFeedDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway01 {
    fun create(scope: Scope): ApplicationIntentFeedDao {
        return ApplicationIntentFeedDaoImpl(scope.get<AppDatabase>().applicationIntentFeedQueries)
    }
}
