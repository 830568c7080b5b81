package com.braredor.ui.payment.recurrent

/** The id of the recurrent babysitting whose weeks are paid. */
typealias SybebexGroupId = Int

/** The id of the payment intent a recurrent payment resumes. */
typealias PaymentIntentId = Int

/** The id of a pay day forwarded to the settle page. */
typealias PayDayID = Int
