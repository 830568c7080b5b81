/*
 * Produces a CreditCardDao by resolving AppDatabase from the Koin scope and wrapping its
 * creditCardQueries in a CreditCardDaoImpl.
 */
package com.braredor.kmm.di.module

import adapter.CreditCardDaoImpl
import dao.CreditCardDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class CreditCardDaoDefinition : Function2<Scope, DefaultSettings, CreditCardDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): CreditCardDao =
      CreditCardDaoImpl(scope.get<AppDatabase>().creditCardQueries)

  public companion object {
    // A single shared instance is enough because the class has no fields.
    public val instance: CreditCardDaoDefinition = CreditCardDaoDefinition()
  }
}
