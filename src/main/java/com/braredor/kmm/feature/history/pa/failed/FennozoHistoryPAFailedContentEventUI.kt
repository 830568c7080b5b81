/*
 * Bundles the refresh, empty and error event streams of the failed-history card, each emitting
 * Unit.
 */
package com.braredor.kmm.feature.history.pa.failed

import kotlinx.coroutines.flow.Flow

data class FennozoHistoryPAFailedContentEventUI(
        val refreshEventUI: Flow<Unit>,
        val emptyEventUI: Flow<Unit>,
        val errorEventUI: Flow<Unit>
)
