/*
 * Supplies a DeviceDao backed by the deviceQueries of the AppDatabase resolved from a Koin scope.
 */
package com.braredor.kmm.di.module

import adapter.DeviceDaoImpl
import app.database.AppDatabase
import app.defaults.DefaultSettings
import dao.DeviceDao
import org.koin.core.scope.Scope

internal object SessionSingleFactory : Function2<Scope, DefaultSettings, DeviceDao> {
    /**
     * Every call constructs a new DeviceDaoImpl.
     */
    override operator fun invoke(scope: Scope, settings: DefaultSettings): DeviceDao = DeviceDaoImpl(scope.get<AppDatabase>().deviceQueries)
}
