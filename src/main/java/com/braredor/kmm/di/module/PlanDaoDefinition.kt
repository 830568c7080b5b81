/*
 * Produces a PlanDao by resolving AppDatabase from the Koin scope and wrapping its planDBQueries
 * in an IntKeyLabelAdapter, which is returned under the PlanDao type.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyLabelAdapter
import dao.PlanDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class PlanDaoDefinition : Function2<Scope, DefaultSettings, PlanDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): PlanDao =
      IntKeyLabelAdapter(scope.get<AppDatabase>().planDBQueries)

  public companion object {
    public val instance: PlanDaoDefinition = PlanDaoDefinition()
  }
}
