/*
 * Supplies InfoListDao by wrapping infoListQueries; the scope's AppDatabase is the
 * singleFrom-registered single from AppModule.
 */
package com.braredor.kmm.di.module

import adapter.InfoListDaoImpl
import dao.InfoListDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway06 {
    fun create(scope: Scope): InfoListDao {
        return InfoListDaoImpl(scope.get<AppDatabase>().infoListQueries)
    }
}
