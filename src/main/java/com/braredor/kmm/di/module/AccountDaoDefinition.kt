/*
 * Supplies an AccountDao by resolving AppDatabase from the Koin scope and wrapping one of its
 * query accessors in an AccountStoreAdapter.
 */
package com.braredor.kmm.di.module

import adapter.AccountStoreAdapter
import dao.AccountDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class AccountDaoDefinition : Function2<Scope, DefaultSettings, AccountDao> {
  /**
   * Uses userFeedQueries, a separate accessor from the badgeTrustDBQueries used for
   * BadgeTrustDao.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): AccountDao =
      AccountStoreAdapter(scope.get<AppDatabase>().userFeedQueries)

  public companion object {
    // A single shared instance is enough because the class has no fields, so every call behaves
    // the same.
    public val instance: AccountDaoDefinition = AccountDaoDefinition()
  }
}
