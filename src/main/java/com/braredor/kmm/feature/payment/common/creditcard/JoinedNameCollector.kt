/*
 * Joins each list of name parts with single spaces, so a null entry appears as "null", e.g. "null
 * B".
 */
package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.FlowCollector

class JoinedNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<List<String?>> {

    override suspend fun emit(value: List<String?>) {
        collector.emit(value.joinToString(" "))
    }
}
