/*
 * Builds the display data for a bank-account delete button from an optional proxy state. The label
 * comes from the subclass's getWording. The layout shows only when a bank account id exists.
 */
package app.bankaccount.generation

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class BankAccountGenerationDeleteButtonDataMapper {

    abstract fun getWording(): Wording

    /**
     * With a null state every check yields false, so the label shows and the button is clickable
     * and enabled.
     */
    fun buildDataUI(
        state: BankAccountGenerationProxyState?
    ): BankAccountGenerationDeleteButtonDataUI {
        val wording = getWording()

        // The button label is cleared while the deletion is loading
        return BankAccountGenerationDeleteButtonDataUI(
            layoutDisplay = (state?.bankAccountId != null).visibilityOf(),
            text = if (state?.deleteBankAccountStatus == UIStatus.LOADING) "" else wording.button,
            loaderDisplay = (state?.deleteBankAccountStatus == UIStatus.LOADING).visibilityOf(),
            isClickable = state?.isLoadingOrSucceeded() != true,
            isEnabled = state?.isLoadingOrSucceeded() != true
        )

    }

    data class Wording(
        val button: String
    )
}
