/*
 * Groups the display state of the post-settlement payment buttons. It holds an error button with
 * its visibility, and the card add, free payment, card payment and invalid payment button states.
 */
package app.payment.settle

import cydatia.PaymentPostSettleCydaTiaUI
import app.payment.postsettle.PaymentPostSettleInvalidPaymentButtonDataUI
import app.payment.ui.PaymentPostSettleCardAddButtonUI
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import payment.ui.PaymentPostSettleCardPaymentButtonUI

data class PaymentPostSettleButtonUI(val errorUI: ButtonState.NormalButtonState, val errorDisplay: Display, val cardAddUI: PaymentPostSettleCardAddButtonUI, val freePaymentUI: PaymentPostSettleCydaTiaUI, val cardPaymentUI: PaymentPostSettleCardPaymentButtonUI, val invalidPaymentDataUI: PaymentPostSettleInvalidPaymentButtonDataUI)
