package details

/** The payment details of the settle screen: the sybebex times to put (SettleConfigMapper). */
typealias PaymentDetailsMapper = mapper.SettleConfigMapper
