/*
 * Produces a ChannelDao by resolving AppDatabase from the Koin scope and wrapping its
 * channelQueries in an IntKeyVenueAdapter.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyVenueAdapter
import dao.ChannelDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class ChannelDaoDefinition : Function2<Scope, DefaultSettings, ChannelDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): ChannelDao =
      IntKeyVenueAdapter(scope.get<AppDatabase>().channelQueries)

  public companion object {
    // Stateless, so a single shared instance serves as the definition.
    public val instance: ChannelDaoDefinition = ChannelDaoDefinition()
  }
}
