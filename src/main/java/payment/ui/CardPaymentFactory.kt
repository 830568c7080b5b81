package payment.ui

import app.payment.PaymentPostSettleProxyState
import payment.PaymentClient

/**
 * Builds the settle screen's card payment button: its data from the wording factory, with the
 * pay data that the button confirms.
 */
abstract class CardPaymentFactory {
    abstract fun getWordingFactory(): PaymentPostSettleCardPaymentButtonDataFactory

    operator fun invoke(
        paymentState: PaymentPostSettleProxyState?,
        shouldHideLoaderAndTick: Boolean,
        progressbarDisplayed: Boolean?,
        paymentMinimumAmount: Int?,
        payData: PaymentClient.PayData?
    ): PaymentPostSettleCardPaymentButtonUI = PaymentPostSettleCardPaymentButtonUI(
        getWordingFactory().buildButtonData(
            paymentState,
            shouldHideLoaderAndTick,
            progressbarDisplayed,
            paymentMinimumAmount
        ),
        payData
    )
}
