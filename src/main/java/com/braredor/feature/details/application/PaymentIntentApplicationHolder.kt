/*
 * Adapts two injected repositories to the DetailsActionHandler base class: the
 * ApplicationRepository becomes repository and the PaymentIntentRepository2 becomes configSource,
 * each returned by a getter that reads the constructor field.
 */
package com.braredor.feature.details.application

import app.payment.repository.PaymentIntentRepository2
import app.repository2.ApplicationRepository
import com.braredor.kmm.feature.details.application.DetailsActionHandler

class PaymentIntentApplicationHolder(
    private val paymentIntentRepository: PaymentIntentRepository2,
    private val applicationRepository: ApplicationRepository
) : DetailsActionHandler() {
    override val repository: ApplicationRepository
        get() = applicationRepository
    override val configSource: PaymentIntentRepository2
        get() = paymentIntentRepository

}
