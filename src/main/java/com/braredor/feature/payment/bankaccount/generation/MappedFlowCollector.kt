/*
 * Exposes a Flow of String as a Flow of BankAccountGenerationSnackData, delegating per-item
 * handling to StringWrapCollector.
 */
package com.braredor.feature.payment.bankaccount.generation

import app.snack.BankAccountGenerationSnackData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(private val flow: Flow<String>) : Flow<BankAccountGenerationSnackData> {

    override suspend fun collect(collector: FlowCollector<BankAccountGenerationSnackData>) {
        // Each collect call builds a new StringWrapCollector around the downstream collector and
        // passes it to the upstream flow.
        flow.collect(StringWrapCollector(collector))
    }
}
