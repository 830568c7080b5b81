/*
 * Carries the bank-account save button's visibility, text and interaction flags.
 */
package app.bankaccount.ui

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class BankAccountGenerationSaveButtonDataUI(
    override val layoutDisplay: Display,
    override val text: String,
    override val loaderDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean,
) : VisibilityState {
    /**
     * Fixed to hidden, so this button never derives a tick state.
     */
    override val tickDisplay = Display.HIDDEN
}
