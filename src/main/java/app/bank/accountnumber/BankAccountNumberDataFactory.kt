/*
 * Builds the account-number input state for bank account generation from the proxy state, the
 * chosen currency, and the caller's text and error. Subclasses supply only the wording through
 * getWording, which is read once per call.
 */
package app.bank.accountnumber

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class BankAccountNumberDataFactory {

    fun createAccountNumberData(
        state: BankAccountGenerationProxyState?,
        showEmptyHint: Boolean,
        inputText: String?,
        currency: String?,
        errorHintText: String?,
    ): BankAccountGenerationAccountNumberDataUI {
        val wording = getWording()
        val topHintText: String = wording.topHint
        // The empty hint appears only when requested and the currency is exactly USD or GBP.
        // Otherwise it is blank.
        val emptyHintText: String = if (showEmptyHint) {
            if (currency == "USD") {
                wording.usdEmptyHint
            } else if (currency == "GBP") {
                wording.gbpEmptyHint
            } else {
                ""
            }
        } else {
            ""
        }
        // After a successful post, the field is cleared and the caller's text is dropped. A null
        // inputText becomes an empty string.
        val inputText: String = if (state?.postBankAccountStatus == UIStatus.SUCCESS) {
            ""
        } else {
            inputText ?: ""
        }
        val currencyUpperCase = currency?.uppercase()
        // The limit is chosen on the uppercased currency, so "usd" gives 17, "GBP" gives 8, and
        // any other or null currency gives 99.
        val maxInputLength: Int = if (currencyUpperCase == "USD") {
            17
        } else if (currencyUpperCase == "GBP") {
            8
        } else {
            99
        }
        // The layout is visible only while no bank account id exists and the currency is exactly
        // GBP or USD. A null state counts as having no id.
        val layoutDisplay = (state?.bankAccountId == null && (currency == "GBP" || currency == "USD")).visibilityOf()
        // A null state leaves the field clickable. It is blocked while the state reports loading
        // or success.
        val clickable: Boolean = !(state?.isLoadingOrSucceeded() ?: false)

        return BankAccountGenerationAccountNumberDataUI(
            topHintText = topHintText,
            emptyHintText = emptyHintText,
            errorHintText = errorHintText,
            inputText = inputText,
            maxInputLength = maxInputLength,
            isClickable = clickable,
            layoutDisplay = layoutDisplay,
        )
    }

    abstract fun getWording(): Wording

    companion object DEFAULT
    data class Wording(
        val usdEmptyHint: String,
        val gbpEmptyHint: String,
        val topHint: String,
    )
}
