/*
 * Maps each card state to UI data with the contract's layout mapper and emits the mapped result
 * downstream, once for each state.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import app.payment.creditcard2.CommonCreditCardAddDataUI
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodCollector(
    private val collector: FlowCollector<CommonCreditCardAddDataUI>,
    private val contract: CreditCardContract
) : FlowCollector<CreditCardContract.CardState> {
    override suspend fun emit(value: CreditCardContract.CardState) {
        collector.emit(contract.layoutMapper.map(value))
    }
}
