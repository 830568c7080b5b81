/*
 * Produces a CommunityActionDao by resolving AppDatabase from the Koin scope and wrapping its
 * communityActionQueries in an EventStoreAdapter, which is returned under the CommunityActionDao
 * type.
 */
package com.braredor.kmm.di.module

import adapter.EventStoreAdapter
import dao.CommunityActionDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class CommunityActionDaoDefinition : Function2<Scope, DefaultSettings, CommunityActionDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): CommunityActionDao =
      EventStoreAdapter(scope.get<AppDatabase>().communityActionQueries)

  public companion object {
    public val instance: CommunityActionDaoDefinition = CommunityActionDaoDefinition()
  }
}
