/*
 * Produces a CardDao by wrapping the cardQueries accessor of the scope's AppDatabase in an
 * IntKeyAlbumAdapter, constructed anew on each invocation.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyAlbumAdapter
import dao.CardDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class CardDaoDefinition : Function2<Scope, DefaultSettings, CardDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): CardDao =
      IntKeyAlbumAdapter(scope.get<AppDatabase>().cardQueries)

  public companion object {
    public val instance: CardDaoDefinition = CardDaoDefinition()
  }
}
