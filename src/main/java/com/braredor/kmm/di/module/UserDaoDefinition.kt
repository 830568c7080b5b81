/*
 * Produces a UserDao by resolving AppDatabase from the Koin scope and wrapping its userDBQueries
 * in an IntKeyReminderAdapter.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyReminderAdapter
import dao.UserDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class UserDaoDefinition : Function2<Scope, DefaultSettings, UserDao> {
  /**
   * A new adapter object is created on every invocation.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): UserDao =
      IntKeyReminderAdapter(scope.get<AppDatabase>().userDBQueries)

  public companion object {
    public val instance: UserDaoDefinition = UserDaoDefinition()
  }
}
