/*
 * Supplies an AffinityUserDao backed by the affinityUserQueries of the AppDatabase resolved from a
 * Koin scope.
 */
package com.braredor.kmm.di.module

import adapter.AffinityUserDaoImpl
import app.database.AppDatabase
import app.defaults.DefaultSettings
import dao.AffinityUserDao
import org.koin.core.scope.Scope

internal object FeedSingleFactory : Function2<Scope, DefaultSettings, AffinityUserDao> {
    /**
     * Every call constructs a new AffinityUserDaoImpl.
     */
    override operator fun invoke(scope: Scope, settings: DefaultSettings): AffinityUserDao = AffinityUserDaoImpl(scope.get<AppDatabase>().affinityUserQueries)
}
