/*
 * Produces a ControlPanelDao by resolving AppDatabase from the Koin scope and wrapping its
 * controlPanelQueries in a GroupStoreAdapter.
 */
package com.braredor.kmm.di.module

import adapter.GroupStoreAdapter
import dao.ControlPanelDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class ControlPanelDaoDefinition : Function2<Scope, DefaultSettings, ControlPanelDao> {
  /**
   * Koin's get throws if no AppDatabase can be resolved, so the database definition must be
   * registered first.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): ControlPanelDao =
      GroupStoreAdapter(scope.get<AppDatabase>().controlPanelQueries)

  public companion object {
    public val instance: ControlPanelDaoDefinition = ControlPanelDaoDefinition()
  }
}
