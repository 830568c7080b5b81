/*
 * Display state of the card modify button, carrying the dialog action it opens; the success tick
 * is fixed hidden.
 */
package app.creditcard.modify

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState
import app.dialog7.DialogAction

data class CreditCardGenerationModifyButtonDataUI(
        override val layoutDisplay: Display,
        override val text: String,
        override val loaderDisplay: Display,
        override val isClickable: Boolean,
        override val isEnabled: Boolean,
        val modifyRoad: DialogAction.CreditCardModifyDialog?
) : VisibilityState {
    /**
     * Not a constructor argument, so no caller can make this button show a tick.
     */
    override val tickDisplay: Display = Display.HIDDEN
}

typealias CreditCardModifyButtonDataUI = CreditCardGenerationModifyButtonDataUI
