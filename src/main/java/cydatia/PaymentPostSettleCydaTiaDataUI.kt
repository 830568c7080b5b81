package cydatia

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

/**
 * The three Display values cover the whole button, the updating loader and the success tick.
 */
data class PaymentPostSettleCydaTiaDataUI(
    private val text: String,
    private val layoutDisplay: Display,
    private val loaderDisplay: Display,
    private val tickDisplay: Display,
    private val isClickable: Boolean,
    private val isEnabled: Boolean
) : VisibilityState {
    override fun getText(): String = text
    override fun isEnabled(): Boolean = isEnabled
    override fun getDisplay(): Display = layoutDisplay
    override fun getCurrentDisplay(): Display = loaderDisplay
    override fun getFallbackDisplay(): Display = tickDisplay
    override fun isHidden(): Boolean = isClickable
}
