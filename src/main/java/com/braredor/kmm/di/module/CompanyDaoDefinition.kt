/*
 * Produces a CompanyDao by resolving AppDatabase from the Koin scope and wrapping its
 * companyQueries in a FileStoreAdapter.
 */
package com.braredor.kmm.di.module

import adapter.FileStoreAdapter
import dao.CompanyDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class CompanyDaoDefinition : Function2<Scope, DefaultSettings, CompanyDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): CompanyDao =
      FileStoreAdapter(scope.get<AppDatabase>().companyQueries)

  public companion object {
    // Stateless, so a single shared instance serves as the definition.
    public val instance: CompanyDaoDefinition = CompanyDaoDefinition()
  }
}
