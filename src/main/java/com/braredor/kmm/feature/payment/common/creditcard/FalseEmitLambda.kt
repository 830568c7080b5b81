/*
 * Emits exactly one false into the given Boolean collector on each call.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.FlowCollector

internal object FalseEmitLambda {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) { collector.emit(false) }
}
