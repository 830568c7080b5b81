/*
 * Turns the optional bank account generation state and a chosen currency into the currency field's
 * display state. A null state counts as a fresh form: the field is visible, enabled and clickable,
 * and the passed currency is shown. Once an account id exists, the layout is hidden. While the
 * state is loading or succeeded, the field is locked.
 */
package app.bankaccount.currency

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class BankAccountGenerationCurrencyMapper {

    fun toCurrencyDataUI(
        bankAccount: BankAccountGenerationProxyState?,
        currency: String
    ): BankAccountGenerationCurrencyDataUI {
        val layoutDisplay = visibilityOf(bankAccount?.bankAccountId == null)
        // Clickable and enabled use the same test, so the two flags always match.
        val isCurrencyClickable = bankAccount == null || bankAccount.isLoadingOrSucceeded().not()
        val isCurrencyEnabled = bankAccount == null || bankAccount.isLoadingOrSucceeded().not()
        // Once the bank account has been posted, the currency is shown as euros.
        val currencyText = if (bankAccount?.postBankAccountStatus == UIStatus.SUCCESS) "EUR" else currency
        return BankAccountGenerationCurrencyDataUI(
            currencyText = currencyText,
            isCurrencyEnabled = isCurrencyEnabled,
            isCurrencyClickable = isCurrencyClickable,
            layoutDisplay = layoutDisplay
        )
    }
}
