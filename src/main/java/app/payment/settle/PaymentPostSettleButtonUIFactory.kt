/*
 * Chooses the post-settlement button set from an optional error type. Only an invalid payment
 * request changes the given button states. Every other type, null included, passes them through
 * unchanged with an empty, hidden error button.
 */
package app.payment.settle

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import cydatia.PaymentPostSettleCydaTiaUI
import app.payment.postsettle.PaymentPostSettleInvalidPaymentButtonDataUI
import app.payment.ui.PaymentPostSettleCardAddButtonUI
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import payment.ui.PaymentPostSettleCardPaymentButtonUI

abstract class PaymentPostSettleButtonUIFactory(private val backendWordingErrorFactory: ApiErrorMessages) {
    fun buildUI(errorType: ErrorType?, cardAddUI: PaymentPostSettleCardAddButtonUI, freePaymentUI: PaymentPostSettleCydaTiaUI, cardPaymentUI: PaymentPostSettleCardPaymentButtonUI, invalidPaymentDataUI: PaymentPostSettleInvalidPaymentButtonDataUI): PaymentPostSettleButtonUI {
        // An invalid payment request shows the error and hides every payment button
        return if (errorType == AppError.ApiError.PaymentError.InvalidRequestError) {
            // Each button's data is copied with only its layout hidden, so its other fields stay
            // as given. The error text is the description of InvalidRequestError.
            PaymentPostSettleButtonUI(
                errorUI = ButtonState.NormalButtonState(text = backendWordingErrorFactory.describeApiError(AppError.ApiError.PaymentError.InvalidRequestError)),
                errorDisplay = Display.VISIBLE,
                cardAddUI = cardAddUI.copy(dataUI = cardAddUI.dataUI.copy(layoutDisplay = Display.HIDDEN)),
                cardPaymentUI = cardPaymentUI.copy(dataUI = cardPaymentUI.dataUI.copy(layoutDisplay = Display.HIDDEN)),
                freePaymentUI = freePaymentUI.copy(dataUI = freePaymentUI.dataUI.copy(layoutDisplay = Display.HIDDEN)),
                invalidPaymentDataUI = invalidPaymentDataUI.copy(layoutDisplay = Display.HIDDEN)
            ) } else {
            // Any other error type, for example null, leaves the four button states exactly as
            // passed in. Only the error button is blanked and hidden.
            PaymentPostSettleButtonUI(
                errorUI = ButtonState.NormalButtonState(text = ""),
                errorDisplay = Display.HIDDEN,
                cardAddUI = cardAddUI,
                cardPaymentUI = cardPaymentUI,
                freePaymentUI = freePaymentUI,
                invalidPaymentDataUI = invalidPaymentDataUI
            )
        }    }
}
