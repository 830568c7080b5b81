/*
 * Passes on only strings with at least one non-whitespace character, and drops empty and
 * whitespace-only strings.
 */
package com.braredor.feature.payment.bankaccount.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonBlankFilterFlow(
    val upstream: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(NonBlankFilterCollector(collector))
    }

    class NonBlankFilterCollector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // For example, "" and "  " are skipped, while " 12 " goes through untrimmed.
            if (value.isBlank().not()) {
                downstream.emit(value)
            }
        }
    }
}
