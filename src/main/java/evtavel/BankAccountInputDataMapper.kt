/*
 * Maps a possibly null BankAccountGenerationProxyState to BankAccountInputDataUI, taking the hint
 * from subclass-supplied wording.
 */
package evtavel

import app.account2.BankAccountGenerationProxyState
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.ui.visibilityOf

abstract class BankAccountInputDataMapper {

    fun toInputDataUI(created: BankAccountGenerationProxyState?): BankAccountInputDataUI {
        val topHintText = wording.topHint
        val inputText = created?.bankAccountLastFourDigits.orEmpty()
        // The input layout is shown only once a bankAccountId exists, so a null state hides it.
        val displayInput = visibilityOf(created?.bankAccountId != null)
        val showLoader = visibilityOf(created?.deleteBankAccountStatus == UIStatus.LOADING)
        // A null state leaves the input clickable; it is blocked only while isLoadingOrSucceeded
        // returns true.
        val isClickable = !(created?.isLoadingOrSucceeded() ?: false)
        return BankAccountInputDataUI(
            inputText,
            topHintText,
            isClickable,
            showLoader,
            displayInput
        )
    }

    abstract val wording: Wording

    data class Wording(
        val topHint: String
    )
}
