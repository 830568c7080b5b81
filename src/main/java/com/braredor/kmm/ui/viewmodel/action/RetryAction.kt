package com.braredor.kmm.ui.viewmodel.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// A screen's retry input (error row or end of list): emitRetry sends on retryRequests.
interface RetryAction {
    val scope: CoroutineScope
    val retryRequests: MutableSharedFlow<Unit>
    val retries: Flow<Unit>

    fun emitRetry() {
        scope.launch { retryRequests.emit(Unit) }
    }
}
