/*
 * Provides BadgeDao as StringKeyContactAdapter over badgeQueries, taking the shared AppDatabase
 * single from the scope.
 */
package com.braredor.kmm.di.module

import adapter.StringKeyContactAdapter
import dao.BadgeDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway18 {
    fun create(scope: Scope): BadgeDao {
        return StringKeyContactAdapter(scope.get<AppDatabase>().badgeQueries)
    }
}
