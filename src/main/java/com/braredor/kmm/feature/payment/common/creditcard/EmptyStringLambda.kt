/*
 * Emits exactly one empty string into the given collector on each call.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.FlowCollector

internal object EmptyStringLambda {
    suspend operator fun invoke(collector: FlowCollector<String>) { collector.emit("") }
}
