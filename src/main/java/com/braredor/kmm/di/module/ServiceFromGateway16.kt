/*
 * Builds BadgeItemDao as StringKeyProfileAdapter over badgeItemQueries, from the AppDatabase
 * resolved in the given scope.
 */
package com.braredor.kmm.di.module

import adapter.StringKeyProfileAdapter
import dao.BadgeItemDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway16 {
    fun create(scope: Scope): BadgeItemDao {
        return StringKeyProfileAdapter(scope.get<AppDatabase>().badgeItemQueries)
    }
}
