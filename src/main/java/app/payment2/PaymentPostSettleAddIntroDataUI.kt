/*
 * Holds the single Display for the post-settle add intro.
 */
package app.payment2

import com.braredor.kmm.ui.Display

data class PaymentPostSettleAddIntroDataUI(
    val addDisplay: Display,
)
