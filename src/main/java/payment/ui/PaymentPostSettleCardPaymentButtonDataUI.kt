package payment.ui

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

/**
 * Exposes the button as a VisibilityState: text is the title, layout the display, tick the
 * fallback and loader the current display.
 */
data class PaymentPostSettleCardPaymentButtonDataUI(
    private val text: String,
    val layoutDisplay: Display,
    val loaderDisplay: Display,
    val tickDisplay: Display,
    val isClickable: Boolean,
    private val isEnabled: Boolean
) : VisibilityState {

    override fun getText(): String = text

    override fun isEnabled(): Boolean = isEnabled

    override fun getDisplay(): Display = layoutDisplay

    override fun getFallbackDisplay(): Display = tickDisplay

    override fun isHidden(): Boolean = isClickable

    override fun getCurrentDisplay(): Display = loaderDisplay
}
