/*
 * Serves IntKeyedDao through KycDaoImpl over kycDbQueries, so AggregateServiceFactory's
 * get<IntKeyedDao>() receives this adapter.
 */
package com.braredor.kmm.di.module

import adapter.KycDaoImpl
import dao.IntKeyedDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway08 {
    fun create(scope: Scope): IntKeyedDao {
        return KycDaoImpl(scope.get<AppDatabase>().kycDbQueries)
    }
}
