/*
 * Supplies an AccessDao by wrapping the AppDatabase's accessDBQueries in an AccessDaoImpl.
 */
package com.braredor.kmm.di.module

import adapter.AccessDaoImpl
import dao.AccessDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class AccessDaoDefinition : Function2<Scope, DefaultSettings, AccessDao> {
  /**
   * Koin's get throws if no AppDatabase definition can be resolved from this scope, so one must be
   * registered first.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): AccessDao =
      AccessDaoImpl(scope.get<AppDatabase>().accessDBQueries)

  public companion object {
    public val instance: AccessDaoDefinition = AccessDaoDefinition()
  }
}
