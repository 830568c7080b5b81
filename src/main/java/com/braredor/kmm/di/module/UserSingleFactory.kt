/*
 * Supplies an AffinityApplicationDao backed by the affinityApplicationDBQueries of the AppDatabase
 * resolved from a Koin scope.
 */
package com.braredor.kmm.di.module

import adapter.AffinityApplicationDaoImpl
import app.database.AppDatabase
import app.defaults.DefaultSettings
import dao.AffinityApplicationDao
import org.koin.core.scope.Scope

internal object UserSingleFactory : Function2<Scope, DefaultSettings, AffinityApplicationDao> {
    /**
     * Every call constructs a new AffinityApplicationDaoImpl, and Koin's get throws if no
     * AppDatabase can be resolved.
     */
    override operator fun invoke(scope: Scope, settings: DefaultSettings): AffinityApplicationDao = AffinityApplicationDaoImpl(scope.get<AppDatabase>().affinityApplicationDBQueries)
}
