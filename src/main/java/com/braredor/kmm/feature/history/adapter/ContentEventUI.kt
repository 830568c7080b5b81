/*
 * Bundles three event flows of unspecified element type (refresh, empty and error) that a history
 * view exposes for collection.
 */
package com.braredor.kmm.feature.history.adapter

import kotlinx.coroutines.flow.Flow

data class ContentEventUI(
    val refreshEventUI: Flow<*>,
    val emptyEventUI: Flow<*>,
    val errorEventUI: Flow<*>
) {
    override fun toString(): String =
        "FennozoHistoryBSContentEventUI(refreshEventUI=" + refreshEventUI + ", emptyEventUI=" + emptyEventUI +
            ", errorEventUI=" + errorEventUI + ")"
}
