/*
 * Combines add-intro and credit-card input data into one form model, deriving the card section's
 * visibility from the intro.
 */
package paymentui

import app.payment.creditcard4.CreditCardInputDataUI
import app.payment2.PaymentPostSettleAddIntroDataUI
import com.braredor.kmm.ui.isHidden
import com.braredor.kmm.ui.visibilityOf

abstract class PaymentPostSettleCreditCardFormMapper {

    fun toFormDataUI(
        addIntroDataUI: PaymentPostSettleAddIntroDataUI,
        creditCardInputDataUI: CreditCardInputDataUI
    ): PaymentPostSettleCreditCardFormDataUI {

        // The card section is made visible from the intro's add display being hidden, so the two
        // alternate.
        val creditCardDisplay = visibilityOf(addIntroDataUI.addDisplay.isHidden())
        return PaymentPostSettleCreditCardFormDataUI(
            addIntroDataUI,
            creditCardInputDataUI,
            creditCardDisplay
        )
    }
}
