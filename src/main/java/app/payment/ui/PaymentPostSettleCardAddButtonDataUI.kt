package app.payment.ui

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

/**
 * The mapper builds this positionally, so the field order matters.
 */
data class PaymentPostSettleCardAddButtonDataUI(
    private val text: String,
    private val layoutDisplay: Display,
    private val loaderDisplay: Display,
    private val tickDisplay: Display,
    private val isClickable: Boolean,
    private val isEnabled: Boolean,
) : VisibilityState {
    // The button under VisibilityState's names: layout is the display, loader the current
    // display, tick the fallback, and clickability the hidden flag.
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    override fun getCurrentDisplay(): Display = loaderDisplay
    override fun getFallbackDisplay(): Display = tickDisplay
    override fun isHidden(): Boolean = isClickable
}
