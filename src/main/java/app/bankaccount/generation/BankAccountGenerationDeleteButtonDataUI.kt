package app.bankaccount.generation

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

/**
 * Exposes the constructor fields only through VisibilityState's members, under that interface's
 * names; the private fields keep the public shape to the interface.
 */
data class BankAccountGenerationDeleteButtonDataUI(
    private val layoutDisplay: Display,
    private val text: String,
    private val loaderDisplay: Display,
    private val isClickable: Boolean,
    private val isEnabled: Boolean
) : VisibilityState {
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    override fun getCurrentDisplay(): Display = loaderDisplay
    override fun isHidden(): Boolean = isClickable
    // Not part of the constructor, so it stays out of equals, hashCode and toString
    private val hiddenDisplay = Display.HIDDEN
    /**
     * Always HIDDEN, whatever state was mapped.
     */
    override fun getFallbackDisplay(): Display = hiddenDisplay
}
