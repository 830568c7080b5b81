/*
 * Produces a ChargeDao by resolving AppDatabase from the Koin scope and wrapping its
 * chargeDbQueries in a ContactStoreAdapter.
 */
package com.braredor.kmm.di.module

import adapter.ContactStoreAdapter
import dao.ChargeDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class ChargeDaoDefinition : Function2<Scope, DefaultSettings, ChargeDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): ChargeDao =
      ContactStoreAdapter(scope.get<AppDatabase>().chargeDbQueries)

  public companion object {
    // A single shared instance is enough because the class holds no state.
    public val instance: ChargeDaoDefinition = ChargeDaoDefinition()
  }
}
