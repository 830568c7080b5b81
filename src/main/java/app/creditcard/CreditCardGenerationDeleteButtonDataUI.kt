package app.creditcard

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class CreditCardGenerationDeleteButtonDataUI(
    private val layoutDisplay: Display,
    private val text: String,
    private val loaderDisplay: Display,
    private val isClickable: Boolean,
    private val isEnabled: Boolean,
) : VisibilityState {
    /**
     * The delete button never uses a secondary display, so it is always hidden.
     */
    override fun getFallbackDisplay(): Display = Display.HIDDEN
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    override fun getCurrentDisplay(): Display = loaderDisplay
    override fun isHidden(): Boolean = isClickable
}
