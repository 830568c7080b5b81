/*
 * Supplies a DiscountDao backed by the discountQueries of the AppDatabase resolved from a Koin
 * scope.
 */
package com.braredor.kmm.di.module

import adapter.DiscountDaoImpl
import app.database.AppDatabase
import app.defaults.DefaultSettings
import dao.DiscountDao
import org.koin.core.scope.Scope

internal object ProfileSingleFactory : Function2<Scope, DefaultSettings, DiscountDao> {
    /**
     * Every call constructs a new DiscountDaoImpl.
     */
    override operator fun invoke(scope: Scope, settings: DefaultSettings): DiscountDao = DiscountDaoImpl(scope.get<AppDatabase>().discountQueries)
}
