package com.braredor.kmm.feature.payment.common.creditcard

import kotlinx.coroutines.flow.FlowCollector

// Emits null as the first value of a flow.
internal val CardNullEmitLambda: suspend FlowCollector<Any?>.() -> Unit = {
    emit(null)
}
