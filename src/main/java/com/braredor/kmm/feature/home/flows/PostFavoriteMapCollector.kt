package com.braredor.kmm.feature.home.flows

import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus

/**
 * Map each post favorite resource emission to a pair of (UIStatus,Int).
 * The [UIStatus] is derived from the resource status.
 * The [Int] is the id taken from the post favorite request params.
 * Emits null when the request params are not post favorite params.
 */
class PostFavoriteMapCollector(private val collector: FlowCollector<Pair<UIStatus, Int>?>) : FlowCollector<DataStore2<*>> {

    override suspend fun emit(value: DataStore2<*>) {
        // Only ClassCastException is caught. Any other exception from toUIStatus or the cast still
        // propagates.
        val pair = try {
            val status = value.status.toUiStatus()
            status to (value.request as AppConfig.AddFavoriteParam).babysitterId
        } catch (e: ClassCastException) {
            Logger.log("HOME_PA: Cannot cast ${value.request} to AppConfig.AddFavoriteParam")
            null
        }
        // Null is emitted, not skipped, so downstream gets exactly one item per upstream item even
        // when the cast fails.
        collector.emit(pair)
    }
}
