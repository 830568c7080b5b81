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
    private val isEnabled: Boolean
) : VisibilityState {
    private val hiddenDisplay = Display.HIDDEN
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    /**
     * Always HIDDEN, whatever the inputs.
     */
    override fun getFallbackDisplay(): Display = hiddenDisplay
    override fun isHidden(): Boolean = isClickable
    override fun getCurrentDisplay(): Display = loaderDisplay
}
