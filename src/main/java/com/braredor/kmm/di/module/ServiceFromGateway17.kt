/*
 * Returns PaymentIntentDao backed by IntKeyEventAdapter over paymentIntentQueries; created once,
 * when the single is first resolved.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyEventAdapter
import dao.PaymentIntentDao
import app.database.AppDatabase
import org.koin.core.scope.Scope

internal object ServiceFromGateway17 {
    fun create(scope: Scope): PaymentIntentDao {
        return IntKeyEventAdapter(scope.get<AppDatabase>().paymentIntentQueries)
    }
}
