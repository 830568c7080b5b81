/*
 * Groups the add-intro data, the credit-card input data and the visibility of the credit-card form
 * section.
 */
package paymentui

import app.payment.creditcard4.CreditCardInputDataUI
import app.payment2.PaymentPostSettleAddIntroDataUI
import com.braredor.kmm.ui.Display

data class PaymentPostSettleCreditCardFormDataUI(
    val addIntroDataUI: PaymentPostSettleAddIntroDataUI,
    val creditCardInputDataUI: CreditCardInputDataUI,
    val creditCardDisplay: Display
)
