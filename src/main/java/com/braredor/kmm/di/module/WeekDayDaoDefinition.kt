/*
 * Produces a WeekDayDao by resolving AppDatabase from the Koin scope and wrapping its
 * weekDayQueries in a ChatStoreAdapter.
 */
package com.braredor.kmm.di.module

import adapter.ChatStoreAdapter
import dao.WeekDayDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class WeekDayDaoDefinition : Function2<Scope, DefaultSettings, WeekDayDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): WeekDayDao =
      ChatStoreAdapter(scope.get<AppDatabase>().weekDayQueries)

  public companion object {
    // Stateless, so a single shared instance serves as the definition.
    public val instance: WeekDayDaoDefinition = WeekDayDaoDefinition()
  }
}
