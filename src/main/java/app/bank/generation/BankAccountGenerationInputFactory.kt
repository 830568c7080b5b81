/*
 * Bundles six separately built bank account generation sections into one
 * BankAccountGenerationInputUI; callers supply every section, and nothing is computed or validated
 * here.
 */
package app.bank.generation

import app.bank.accountnumber.BankAccountGenerationAccountNumberDataUI
import app.bank.sortcode.SortCodeData
import app.bankaccount.currency.BankAccountGenerationCurrencyDataUI
import app.bankaccount.routing.RoutingNumberDataUI
import bank.iban.IbanGenerationData
import evtavel.BankAccountGenerationCurrentInputUI

internal abstract class BankAccountGenerationInputFactory() {

    /**
     * Takes the currency section as currencyUI but stores it as currencyDataUI, and the parameter
     * order differs from the constructor's, so the arguments are passed by name to keep each
     * section in its own slot.
     */
    fun createBankAccountGenerationInput(
        ibanDataUI: IbanGenerationData,
        accountNumberDataUI: BankAccountGenerationAccountNumberDataUI,
        currencyUI: BankAccountGenerationCurrencyDataUI,
        currentUI: BankAccountGenerationCurrentInputUI,
        routingNumberDataUI: RoutingNumberDataUI,
        sortCodeDataUI: SortCodeData
    ): BankAccountGenerationInputUI {
        return BankAccountGenerationInputUI(
            ibanDataUI = ibanDataUI,
            accountNumberDataUI = accountNumberDataUI,
            routingNumberDataUI = routingNumberDataUI,
            sortCodeDataUI = sortCodeDataUI,
            currentUI = currentUI,
            currencyDataUI = currencyUI
        )
    }
}
