package com.braredor.kmm.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T: Any> Flow<T?>.nullToUnit(): Flow<Unit> {
    return flow {
        // Emits Unit once per null in the source; non-null values produce nothing.
        collect(collector = NullToUnitCollector(collector = this))
    }
}
