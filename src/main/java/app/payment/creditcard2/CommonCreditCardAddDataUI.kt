/*
 * Holds the display state for the credit card add layout.
 */
package app.payment.creditcard2

import com.braredor.kmm.ui.Display

data class CommonCreditCardAddDataUI(
    val layoutDisplay: Display
)
