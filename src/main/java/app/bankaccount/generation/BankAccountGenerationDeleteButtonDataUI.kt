package app.bankaccount.generation

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

/**
 * The constructor fields are VisibilityState's members.
 */
data class BankAccountGenerationDeleteButtonDataUI(
    override val layoutDisplay: Display,
    override val text: String,
    override val loaderDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean
) : VisibilityState {
    // Not part of the constructor, so it stays out of equals, hashCode and toString
    private val hiddenDisplay = Display.HIDDEN
    /**
     * Always HIDDEN, whatever state was mapped.
     */
    override val tickDisplay: Display get() = hiddenDisplay
}
