/*
 * Builds FavoriteBabysitterDao over favoriteBabysitterQueries; AppModule runs it inside a single,
 * so the adapter is created once and shared.
 */
package com.braredor.kmm.di.module

import adapter.FavoriteBabysitterDaoImpl
import dao.FavoriteBabysitterDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway02 {
    fun create(scope: Scope): FavoriteBabysitterDao {
        return FavoriteBabysitterDaoImpl(scope.get<AppDatabase>().favoriteBabysitterQueries)
    }
}
