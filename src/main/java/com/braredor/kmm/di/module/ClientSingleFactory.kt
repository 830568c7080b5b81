/*
 * Supplies an AddressDao backed by the addressQueries of the AppDatabase resolved from a Koin
 * scope.
 */
package com.braredor.kmm.di.module

import adapter.AddressDaoImpl
import app.database.AppDatabase
import app.defaults.DefaultSettings
import dao.AddressDao
import org.koin.core.scope.Scope

internal object ClientSingleFactory : Function2<Scope, DefaultSettings, AddressDao> {
    /**
     * Every call constructs a new AddressDaoImpl.
     */
    override operator fun invoke(scope: Scope, settings: DefaultSettings): AddressDao = AddressDaoImpl(scope.get<AppDatabase>().addressQueries)
}
