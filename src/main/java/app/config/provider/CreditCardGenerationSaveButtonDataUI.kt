package app.config.provider

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

/**
 * Maps inputs onto VisibilityState: loaderDisplay becomes currentDisplay and isClickable becomes
 * isHidden.
 */
data class CreditCardGenerationSaveButtonDataUI(
    private val layoutDisplay: Display,
    private val text: String,
    private val loaderDisplay: Display,
    private val isClickable: Boolean,
    override val isEnabled: Boolean
) : VisibilityState {
    private val hiddenDisplay = Display.HIDDEN
    override val title: String = text
    override val display: Display = layoutDisplay
    /**
     * Always HIDDEN, whatever the inputs.
     */
    override val fallbackDisplay: Display = hiddenDisplay
    override val isHidden: Boolean = isClickable
    override val currentDisplay: Display = loaderDisplay
}
