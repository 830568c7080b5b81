/*
 * Creates the AppDatabase from a DatabaseDriverFactory resolved in the Koin scope, so the driver
 * factory must be resolvable before AppDatabase is requested.
 */
package com.braredor.kmm.di.module

import app.database.AppDatabase
import database.DatabaseDriverFactory
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class AppDatabaseDefinition : Function2<Scope, DefaultSettings, AppDatabase> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): AppDatabase = AppDatabase(scope.get<DatabaseDriverFactory>())

  public companion object {
    public val instance: AppDatabaseDefinition = AppDatabaseDefinition()
  }
}
