/*
 * Save button display state whose tick is always hidden.
 */
package app.config.provider

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class CreditCardGenerationSaveButtonDataUI(
    override val layoutDisplay: Display,
    override val text: String,
    override val loaderDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean
) : VisibilityState {
    private val hiddenDisplay = Display.HIDDEN
    /**
     * Outside the constructor, so equals, copy and toString ignore it.
     */
    override val tickDisplay: Display = hiddenDisplay
}
