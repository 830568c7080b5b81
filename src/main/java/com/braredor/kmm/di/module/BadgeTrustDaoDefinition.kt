/*
 * Supplies a BadgeTrustDao by wrapping the AppDatabase's badgeTrustDBQueries in a
 * StringKeyAccountAdapter.
 */
package com.braredor.kmm.di.module

import adapter.StringKeyAccountAdapter
import dao.BadgeTrustDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class BadgeTrustDaoDefinition : Function2<Scope, DefaultSettings, BadgeTrustDao> {
  /**
   * Each call builds a new adapter, and the AppDatabase comes from whatever the scope holds.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): BadgeTrustDao =
      StringKeyAccountAdapter(scope.get<AppDatabase>().badgeTrustDBQueries)

  public companion object {
    public val instance: BadgeTrustDaoDefinition = BadgeTrustDaoDefinition()
  }
}
