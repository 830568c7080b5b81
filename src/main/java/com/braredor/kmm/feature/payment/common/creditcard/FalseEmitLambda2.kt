/*
 * Suspend function object that emits a single false to the Boolean collector it is given.
 */
package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.FlowCollector

class FalseEmitLambda2() : suspend (FlowCollector<Boolean>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Boolean>) {
        p1.emit(false)
    }

}
