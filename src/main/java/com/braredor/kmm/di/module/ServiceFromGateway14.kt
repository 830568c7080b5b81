/*
 * Provides BabysittingViewDao as a ConfigAdapter on sybebexViewQueries; each get of that interface
 * shares this one cached instance.
 */
package com.braredor.kmm.di.module

import adapter.ConfigAdapter
import dao.BabysittingViewDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway14 {
    fun create(scope: Scope): BabysittingViewDao {
        return ConfigAdapter(scope.get<AppDatabase>().sybebexViewQueries)
    }
}
