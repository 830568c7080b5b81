/*
 * Carries the add-card button's text, layout, loader and tick visibility, plus interaction flags,
 * all set by the mapper.
 */
package app.payment.ui

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class PaymentPostSettleCardAddButtonDataUI(
    override val text: String,
    override val layoutDisplay: Display,
    override val loaderDisplay: Display,
    override val tickDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean,
) : VisibilityState
