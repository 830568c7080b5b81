package com.braredor.kmm.di.module

import adapter.IntKeyGroupAdapter
import dao.ChildRecordTable
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class ChildRecordTableDefinition : Function2<Scope, DefaultSettings, ChildRecordTable> {
  /**
   * Nothing is cached here. Each invocation queries the scope again and wraps subscriptionDBQueries in a
   * fresh adapter.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): ChildRecordTable =
      IntKeyGroupAdapter(scope.get<AppDatabase>().subscriptionDBQueries)

  public companion object {
    public val instance: ChildRecordTableDefinition = ChildRecordTableDefinition()
  }
}
