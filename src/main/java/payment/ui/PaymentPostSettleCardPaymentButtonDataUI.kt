/*
 * Immutable display data for the post-settle card pay button, which returns the same text both as
 * text and, through VisibilityState, as title.
 */
package payment.ui

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class PaymentPostSettleCardPaymentButtonDataUI(
    override val text: String,
    override val layoutDisplay: Display,
    override val loaderDisplay: Display,
    override val tickDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean
) : VisibilityState {

    override val title: String
        get() = text
}
