/*
 * Produces a ChildDao by resolving AppDatabase from the Koin scope and wrapping its childQueries
 * in a DeviceStoreAdapter.
 */
package com.braredor.kmm.di.module

import adapter.DeviceStoreAdapter
import dao.ChildDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class ChildDaoDefinition : Function2<Scope, DefaultSettings, ChildDao> {
  /**
   * A new adapter object is created on every invocation.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): ChildDao =
      DeviceStoreAdapter(scope.get<AppDatabase>().childQueries)

  public companion object {
    public val instance: ChildDaoDefinition = ChildDaoDefinition()
  }
}
