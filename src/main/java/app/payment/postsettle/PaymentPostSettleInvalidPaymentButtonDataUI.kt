/*
 * Button state for the post-settle invalid-payment button, implementing ButtonDataUI with text,
 * layout, loader and tick visibility, and click and enabled flags.
 */
package app.payment.postsettle

import com.braredor.kmm.ui.ButtonDataUI
import com.braredor.kmm.ui.Display

data class PaymentPostSettleInvalidPaymentButtonDataUI(
    override val text: String,
    override val layoutDisplay: Display,
    override val loaderDisplay: Display,
    override val tickDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean,
) : ButtonDataUI
