/*
 * Builds an AbuseDao for the dependency graph by resolving AppDatabase from the given Koin scope
 * and wrapping its abuseQueries in an AbuseDaoImpl.
 */
package com.braredor.kmm.di.module

import adapter.AbuseDaoImpl
import dao.AbuseDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class AbuseDaoDefinition : Function2<Scope, DefaultSettings, AbuseDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): AbuseDao =
      AbuseDaoImpl(scope.get<AppDatabase>().abuseQueries)

  public companion object {
    public val instance: AbuseDaoDefinition = AbuseDaoDefinition()
  }
}
