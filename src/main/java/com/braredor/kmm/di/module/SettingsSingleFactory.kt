/*
 * Supplies an AffinityBabysittingDao, implemented by AffinitySybebexDaoImpl over the
 * affinitySybebexDBQueries of the AppDatabase resolved from a Koin scope.
 */
package com.braredor.kmm.di.module

import adapter.AffinitySybebexDaoImpl
import app.database.AppDatabase
import app.defaults.DefaultSettings
import dao.AffinityBabysittingDao
import org.koin.core.scope.Scope

internal object SettingsSingleFactory : Function2<Scope, DefaultSettings, AffinityBabysittingDao> {
    /**
     * A new implementation is constructed on each call.
     */
    override operator fun invoke(scope: Scope, settings: DefaultSettings): AffinityBabysittingDao = AffinitySybebexDaoImpl(scope.get<AppDatabase>().affinitySybebexDBQueries)
}
