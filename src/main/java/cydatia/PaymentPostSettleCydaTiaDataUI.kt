/*
 * Immutable state of the post-settle payment button: its label, three display states, and the
 * click and enabled flags.
 */
package cydatia

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.VisibilityState

data class PaymentPostSettleCydaTiaDataUI(
    override val text: String,
    override val layoutDisplay: Display,
    override val loaderDisplay: Display,
    override val tickDisplay: Display,
    override val isClickable: Boolean,
    override val isEnabled: Boolean
) : VisibilityState
