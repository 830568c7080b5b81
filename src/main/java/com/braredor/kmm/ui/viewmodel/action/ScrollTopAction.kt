/*
 * Gives implementers emitScrollTop, which launches in scope and emits the given flag into
 * scrollTopEvents, so the caller returns before any collector sees it.
 */
package com.braredor.kmm.ui.viewmodel.action

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

interface ScrollTopAction {

    val scrollTopEvents: MutableSharedFlow<Boolean>
    val scope: CoroutineScope

    fun emitScrollTop(isScrollOnTop: Boolean) {
        scope.launch {
            scrollTopEvents.emit(isScrollOnTop)
        }
    }
}
