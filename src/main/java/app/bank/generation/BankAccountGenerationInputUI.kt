/*
 * Holds the six sections of a bank account generation form as one immutable value, with equality
 * and copy coming from the data class.
 */
package app.bank.generation

import app.bank.accountnumber.BankAccountGenerationAccountNumberDataUI
import app.bank.sortcode.SortCodeData
import app.bankaccount.currency.BankAccountGenerationCurrencyDataUI
import app.bankaccount.routing.RoutingNumberDataUI
import bank.iban.IbanGenerationData
import evtavel.BankAccountGenerationCurrentInputUI

data class BankAccountGenerationInputUI(
    val ibanDataUI: IbanGenerationData,
    val accountNumberDataUI: BankAccountGenerationAccountNumberDataUI,
    val routingNumberDataUI: RoutingNumberDataUI,
    val sortCodeDataUI: SortCodeData,
    val currentUI: BankAccountGenerationCurrentInputUI,
    val currencyDataUI: BankAccountGenerationCurrencyDataUI
) {
    // The names the generation screen binds each section under.
    val currencyUI get() = currencyDataUI
    val accountNumberUI get() = accountNumberDataUI
    val topUI get() = currentUI
    /**
     * Each alias is a getter, so it reads the backing property of this instance: primary is the
     * IBAN section, secondary is routing and tertiary is sort code.
     */
    val primaryUI get() = ibanDataUI
    val secondaryUI get() = routingNumberDataUI
    val tertiaryUI get() = sortCodeDataUI
}
