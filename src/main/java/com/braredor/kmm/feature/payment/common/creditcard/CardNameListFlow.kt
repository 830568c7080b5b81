package com.braredor.kmm.feature.payment.common.creditcard

import model.InfoRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that converts an [InfoRequest] into an ordered list of name parts (first and last name)
 * based on the current language of the [contract].
 */
class CardNameListFlow(
    private val source: Flow<InfoRequest>,
    private val contract: CreditCardContract
) : Flow<List<String?>> {

    /**
     * Unlike CardNameOrderFlow, the source here never emits null.
     */
    override suspend fun collect(collector: FlowCollector<List<String?>>) {
        source.collect(CardNameListCollector(collector, contract))
    }
}
