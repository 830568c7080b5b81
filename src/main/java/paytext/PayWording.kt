package paytext

import app.payment.postsettle.PaymentPostSettleButtonDataFactory

/** The pay button's wording, under the name the price text provider gives it. */
typealias PayWording = PaymentPostSettleButtonDataFactory.Wording
