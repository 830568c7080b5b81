package postsettle

import app.payment.postsettle.PaymentPostSettleInvalidPaymentButtonDataUI

/** The settle screen's invalid-payment button data, under the name the combiner gives it. */
typealias PaymentPostSettleButtonData = PaymentPostSettleInvalidPaymentButtonDataUI
