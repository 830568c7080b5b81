/*
 * Gives implementers emitReload, which launches in scope and emits Unit into events without
 * blocking the caller.
 */
package com.braredor.kmm.ui.viewmodel.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface ReloadAction {
    val events: MutableSharedFlow<Unit>
    val scope: CoroutineScope

    fun emitReload() {
        scope.launch {
            events.emit(Unit)
        }
    }
}
