/*
 * Gives implementers emitDismiss, which launches in scope and emits Unit into events3 without
 * blocking the caller.
 */
package com.braredor.kmm.ui.viewmodel.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface DismissAction {
    val events3: MutableSharedFlow<Unit>
    val scope: CoroutineScope

    fun emitDismiss() {
        scope.launch {
            events3.emit(Unit)
        }
    }
}
