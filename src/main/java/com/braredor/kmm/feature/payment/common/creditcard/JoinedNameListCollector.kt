/*
 * Emits each name-part list as one space-separated string, so ["A", "B"] becomes "A B".
 */
package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.FlowCollector

class JoinedNameListCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<List<String?>> {

    override suspend fun emit(value: List<String?>) {
        collector.emit(value.joinToString(" "))
    }
}
