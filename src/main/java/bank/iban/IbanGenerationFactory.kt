/*
 * Builds the IBAN input state from the account-generation proxy state, the typed text, the
 * currency and an optional error message. Subclasses supply per-country wording through
 * getWording, which createIbanData calls once per build.
 */
package bank.iban

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class IbanGenerationFactory {

    companion object

    fun createIbanData(
        state: BankAccountGenerationProxyState?,
        topHint: Boolean,
        ibanInputText: String?,
        currency: String,
        errorMessage: String?,
    ): BankAccountGenerationIbanDataUI {
        // Without a known address country the French wording is used
        val wording = getWording(state?.currentAddressCountryCode ?: "FR")
        // After a successful post the typed text is cleared. A null state leaves the input
        // clickable. The block is shown only when no bank account id exists and the currency is
        // neither USD nor GBP.
        return BankAccountGenerationIbanDataUI(
            topHintText = wording.eurTopHint,
            emptyHintText = when {
                // Without topHint the empty hint is blank whatever the currency. Otherwise DKK,
                // NOK, CHF and SEK each get their own hint, and any other currency falls back to
                // the euro hint.
                !topHint -> ""
                currency == "DKK" -> wording.dkkEmptyHint
                currency == "NOK" -> wording.nokEmptyHint
                currency == "CHF" -> wording.chfEmptyHint
                currency == "SEK" -> wording.sekEmptyHint
                else -> wording.eurEmptyHint
            },
            errorHintText = errorMessage,
            inputText = if (state?.postBankAccountStatus == UIStatus.SUCCESS) "" else ibanInputText
                ?: "",
            maxInputLength = 99,
            isClickable = state?.isLoadingOrSucceeded()?.not() ?: true,
            layoutDisplay = (state?.bankAccountId == null
                    && currency != "USD"
                    && currency != "GBP").visibilityOf(),
        )
    }

    /**
     * Implementations map a country code to the six hint texts. The top hint is the euro one for
     * every currency.
     */
    abstract fun getWording(countryCode: String): Wording

    data class Wording(
        val dkkEmptyHint: String,
        val nokEmptyHint: String,
        val chfEmptyHint: String,
        val sekEmptyHint: String,
        val eurEmptyHint: String,
        val eurTopHint: String,
    )
}
