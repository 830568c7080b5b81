package com.braredor.kmm.di.module

import adapter.AbuseAdapter
import dao.AbuseDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class AbuseDaoDefinition : Function2<Scope, DefaultSettings, AbuseDao> {
  /**
   * Unlike the other DAO definitions, this passes the database's driverFactory to the adapter, not
   * a query object.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): AbuseDao =
      AbuseAdapter(scope.get<AppDatabase>().driverFactory)

  public companion object {
    public val instance: AbuseDaoDefinition = AbuseDaoDefinition()
  }
}
