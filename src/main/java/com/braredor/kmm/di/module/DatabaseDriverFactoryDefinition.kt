/*
 * Supplies the Android DatabaseDriverFactory by passing the Context found in the Koin scope to
 * AndroidDatabaseDriverFactory; AppDatabaseDefinition asks its scope for this factory type.
 */
package com.braredor.kmm.di.module

import android.content.Context
import app.database.AndroidDatabaseDriverFactory
import database.DatabaseDriverFactory
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class DatabaseDriverFactoryDefinition : Function2<Scope, DefaultSettings, DatabaseDriverFactory> {
  /**
   * Koin's get throws when the scope holds no Context, so the Android Context must be registered.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): DatabaseDriverFactory =
      AndroidDatabaseDriverFactory(scope.get<Context>())

  public companion object {
    public val instance: DatabaseDriverFactoryDefinition = DatabaseDriverFactoryDefinition()
  }
}
