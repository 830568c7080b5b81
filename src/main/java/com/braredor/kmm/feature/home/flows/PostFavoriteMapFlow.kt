package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map each post favorite resource emission to a pair of (UIStatus,Int).
 * The [UIStatus] is derived from the resource status.
 * The [Int] is the id taken from the post favorite request params.
 * Emits null when the request params are not post favorite params.
 */
class PostFavoriteMapFlow(private val flow: Flow<DataStore2<*>>) : Flow<Pair<UIStatus, Int>?> {

    /**
     * The element type is nullable, so downstream must handle null items instead of expecting them
     * to be skipped.
     */
    override suspend fun collect(collector: FlowCollector<Pair<UIStatus, Int>?>) {
        flow.collect(PostFavoriteMapCollector(collector))
    }
}
