/*
 * Suspend function object that emits a single empty string to the collector it is given.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.FlowCollector

class EmptyStringEmitLambda() : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<String>) {
        p1.emit("")
    }

}
