/*
 * Holds delete-button values for the VisibilityState contract, with the tick always hidden so
 * callers set only the layout, loader, text and interaction flags.
 */
package app.creditcard

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class CreditCardGenerationDeleteButtonDataUI(
    override val layoutDisplay: Display,
    override val text: String,
    override val loaderDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean,
) : VisibilityState {
    override val tickDisplay: Display = Display.HIDDEN
}
