package creditcardsource

import app.payment.creditcard4.CreditCardInputDataFactory

/** The card input data factory as the settle page builds it; all its behaviour is the base's. */
class CreditCardDataSource : CreditCardInputDataFactory()
