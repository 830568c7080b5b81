/*
 * Supplies a BankAccountDao by resolving AppDatabase from the Koin scope and handing its
 * bankAccountQueries to an IntKeyMessageAdapter, which is returned under the BankAccountDao type.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyMessageAdapter
import dao.BankAccountDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class BankAccountDaoDefinition : Function2<Scope, DefaultSettings, BankAccountDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): BankAccountDao =
      IntKeyMessageAdapter(scope.get<AppDatabase>().bankAccountQueries)

  public companion object {
    public val instance: BankAccountDaoDefinition = BankAccountDaoDefinition()
  }
}
