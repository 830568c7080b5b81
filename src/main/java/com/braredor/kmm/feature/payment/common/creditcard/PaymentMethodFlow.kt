/*
 * Cold flow that turns card states into CommonCreditCardAddDataUI values, where each collect call
 * collects the source again through PaymentMethodCollector and maps every state with the layout
 * mapper.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import app.payment.creditcard2.CommonCreditCardAddDataUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodFlow(
    private val flow: Flow<CreditCardContract.CardState>,
    private val contract: CreditCardContract
) : Flow<CommonCreditCardAddDataUI> {
    override suspend fun collect(collector: FlowCollector<CommonCreditCardAddDataUI>) {
        flow.collect(PaymentMethodCollector(collector, contract))
    }
}
