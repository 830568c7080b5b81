/*
 * Produces a CharterDao by resolving AppDatabase from the Koin scope and wrapping its
 * charterQueries in an AlbumStoreAdapter.
 */
package com.braredor.kmm.di.module

import adapter.AlbumStoreAdapter
import dao.CharterDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class CharterDaoDefinition : Function2<Scope, DefaultSettings, CharterDao> {
  /**
   * Koin's get throws when no AppDatabase can be resolved.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): CharterDao =
      AlbumStoreAdapter(scope.get<AppDatabase>().charterQueries)

  public companion object {
    public val instance: CharterDaoDefinition = CharterDaoDefinition()
  }
}
