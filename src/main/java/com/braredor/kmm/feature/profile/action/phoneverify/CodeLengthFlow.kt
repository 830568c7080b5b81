/*
 * Filters an upstream string flow so that collectors receive only six-character values, by routing
 * each upstream item through a CodeLengthCollector during collection.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CodeLengthFlow(
    private val upstream: Flow<String>
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            CodeLengthCollector(
                collector = collector
            )
        )
    }
}
