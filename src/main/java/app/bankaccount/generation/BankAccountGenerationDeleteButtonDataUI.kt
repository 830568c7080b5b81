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
    override val isEnabled: Boolean
) : VisibilityState {
    override val title: String
        get() = text
    override val display: Display
        get() = layoutDisplay
    override val currentDisplay: Display
        get() = loaderDisplay
    override val isHidden: Boolean
        get() = isClickable
    // Not part of the constructor, so it stays out of equals, hashCode and toString
    private val hiddenDisplay = Display.HIDDEN
    /**
     * Always HIDDEN, whatever state was mapped.
     */
    override val fallbackDisplay: Display
        get() = hiddenDisplay
}
