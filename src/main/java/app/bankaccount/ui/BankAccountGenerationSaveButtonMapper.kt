/*
 * Turns the bank-account generation proxy state into save button data, asking the subclass for its
 * wording on each call. A null state gives a button labelled with the wording, with clickable and
 * enabled both true. Layout visibility comes from whether bankAccountId is null, and loader
 * visibility comes from postBankAccountStatus.
 */
package app.bankaccount.ui

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

/**
 * Maps the bank account generation state to the save button data.
 */
abstract class BankAccountGenerationSaveButtonMapper {
    abstract fun provideWording(): Wording

    data class Wording(
        val button: String,
    )

    fun toSaveButtonDataUI(
        bankAccountGenerationProxyState: BankAccountGenerationProxyState?,
    ): BankAccountGenerationSaveButtonDataUI {
        val wording = provideWording()
        /**
         * For example, status LOADING blanks the text and passes true to visibilityOf for the
         * loader. isClickable and isEnabled always hold the same value.
         */
        return BankAccountGenerationSaveButtonDataUI(
            layoutDisplay = visibilityOf(bankAccountGenerationProxyState?.bankAccountId == null),
            text = if (bankAccountGenerationProxyState?.postBankAccountStatus == UIStatus.LOADING) {
                ""
            } else {
                wording.button
            },
            loaderDisplay = visibilityOf(bankAccountGenerationProxyState?.postBankAccountStatus == UIStatus.LOADING),
            isClickable = !(bankAccountGenerationProxyState != null && bankAccountGenerationProxyState.isLoadingOrSucceeded()),
            isEnabled = bankAccountGenerationProxyState == null || !bankAccountGenerationProxyState.isLoadingOrSucceeded(),
        )
    }
}
