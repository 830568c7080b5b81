package com.braredor.kmm.feature.payment.common.creditcard

import model.InfoRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a [Flow] of an optional [InfoRequest] to a list of its first and last name.
 * The order of the names depends on the current language of the [contract].
 */
class CardNameOrderFlow(
    private val source: Flow<InfoRequest?>,
    private val contract: CreditCardContract
) : Flow<List<String?>> {

    /**
     * Each collection wraps the collector in a new CardNameOrderCollector, so the language is read
     * again for every emitted request.
     */
    override suspend fun collect(collector: FlowCollector<List<String?>>) {
        source.collect(
            CardNameOrderCollector(collector, contract)
        )
    }
}
