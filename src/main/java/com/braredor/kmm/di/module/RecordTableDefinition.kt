/*
 * Produces a RecordTable by resolving AppDatabase from the Koin scope and wrapping its roleQueries
 * in an IntKeyMediaAdapter.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyMediaAdapter
import dao.RecordTable
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class RecordTableDefinition : Function2<Scope, DefaultSettings, RecordTable> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): RecordTable =
      IntKeyMediaAdapter(scope.get<AppDatabase>().roleQueries)

  public companion object {
    // Stateless, so a single shared instance serves as the definition.
    public val instance: RecordTableDefinition = RecordTableDefinition()
  }
}
