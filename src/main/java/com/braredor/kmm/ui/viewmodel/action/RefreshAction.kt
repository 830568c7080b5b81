package com.braredor.kmm.ui.viewmodel.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// A screen's pull-to-refresh input: emitRefresh sends on refreshRequests, refreshes is read.
interface RefreshAction {
    val scope: CoroutineScope
    val refreshRequests: MutableSharedFlow<Unit>
    val refreshes: Flow<Unit>

    fun emitRefresh() {
        scope.launch { refreshRequests.emit(Unit) }
    }
}
