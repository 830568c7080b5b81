/*
 * Produces a SubEntityWriter by resolving AppDatabase from the Koin scope and wrapping its
 * userAroundQueries in a PersonByNameAdapter.
 */
package com.braredor.kmm.di.module

import adapter.PersonByNameAdapter
import dao.SubEntityWriter
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class SubEntityWriterDefinition : Function2<Scope, DefaultSettings, SubEntityWriter> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): SubEntityWriter =
      PersonByNameAdapter(scope.get<AppDatabase>().userAroundQueries)

  public companion object {
    // A single shared instance is enough because the class holds no state.
    public val instance: SubEntityWriterDefinition = SubEntityWriterDefinition()
  }
}
