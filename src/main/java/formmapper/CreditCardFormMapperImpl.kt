package formmapper

import paymentui.PaymentPostSettleCreditCardFormMapper

/** The settle page's card form mapper; all its behaviour is the base's. */
class CreditCardFormMapperImpl : PaymentPostSettleCreditCardFormMapper()
