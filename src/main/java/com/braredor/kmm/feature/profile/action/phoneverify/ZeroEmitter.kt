/*
 * Invoking an instance emits the single value 0 into the given collector.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.flow.FlowCollector

class ZeroEmitter {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        collector.emit(0)
    }
}
