/*
 * Wraps messagePendingQueries in MessagePendingDaoImpl, returned as MessagePendingDao for
 * AppModule's single and then AggregateServiceFactory.
 */
package com.braredor.kmm.di.module

import adapter.MessagePendingDaoImpl
import dao.MessagePendingDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway12 {
    fun create(scope: Scope): MessagePendingDao {
        return MessagePendingDaoImpl(scope.get<AppDatabase>().messagePendingQueries)
    }
}
