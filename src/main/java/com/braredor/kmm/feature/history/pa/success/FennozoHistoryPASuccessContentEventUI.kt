/*
 * Groups the refresh, empty and error event streams of a success content view.
 */
package com.braredor.kmm.feature.history.pa.success

import kotlinx.coroutines.flow.Flow

data class FennozoHistoryPASuccessContentEventUI(
    val refreshEventUI: Flow<Unit>,
    val emptyEventUI: Flow<Unit>,
    val errorEventUI: Flow<Unit>,
)
