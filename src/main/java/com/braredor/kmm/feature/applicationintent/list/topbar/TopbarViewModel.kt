/*
 * Holds the topbar state: on construction a coroutine in the view model's scope builds data with
 * the TopbarFactory and emits it into a shared flow that replays one value, and createTopbarState
 * hands out that flow.
 */
package com.braredor.kmm.feature.applicationintent.list.topbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

class TopbarViewModel(
    topbarFactory: TopbarFactory
) : ScopedViewModel() {
    private val stateFlow: MutableSharedFlow<ApplicationIntentListTopbarDataUI> = MutableSharedFlow<ApplicationIntentListTopbarDataUI>(
        replay = 1
    )

    init {
        scope.launch {
            val data = topbarFactory.createTopbarData()
            // With a replay of 1, this emit does not suspend even before anyone collects; the
            // value waits in the replay cache for later collectors.
            stateFlow.emit(data)
        }
    }

    /**
     * Every source returned here exposes the same flow, so all callers see the same emissions.
     */
    fun createTopbarState(input: TopbarInput): TopbarStateSource = object : TopbarStateSource {
        override val state: MutableSharedFlow<ApplicationIntentListTopbarDataUI> = this@TopbarViewModel.stateFlow
    }

    interface TopbarStateSource {
        val state: Flow<ApplicationIntentListTopbarDataUI?>
        // The name the application intent list screen reads.
        val stateFlow: Flow<ApplicationIntentListTopbarDataUI?> get() = state
    }

    class TopbarInput
}
