/*
 * Passes a string downstream only when its length is exactly 6, so "12345" and "1234567" are both
 * dropped.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.flow.FlowCollector

class CodeLengthCollector(
    private val collector: FlowCollector<String>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        if(value.length == 6) {
            collector.emit(value)
        }
    }
}
