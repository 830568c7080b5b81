/*
 * Produces a PlaceDao by resolving AppDatabase from the Koin scope and wrapping its placeQueries
 * in a StringKeyRecordAdapter.
 */
package com.braredor.kmm.di.module

import adapter.StringKeyRecordAdapter
import dao.PlaceDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class PlaceDaoDefinition : Function2<Scope, DefaultSettings, PlaceDao> {
  /**
   * A new adapter object is built on each invocation.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): PlaceDao =
      StringKeyRecordAdapter(scope.get<AppDatabase>().placeQueries)

  public companion object {
    public val instance: PlaceDaoDefinition = PlaceDaoDefinition()
  }
}
