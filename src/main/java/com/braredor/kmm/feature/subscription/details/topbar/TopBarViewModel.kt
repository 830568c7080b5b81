/*
 * Publishes a single top bar, built once in init, through a shared flow that replays it to every
 * later subscriber.
 */
package com.braredor.kmm.feature.subscription.details.topbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.subscription.Topbar
import viewmodel.ScopedViewModel

class TopBarViewModel(
    topbarFactory: TopBarFactory
) : ScopedViewModel() {
    /**
     * A replay of 1 lets observers that subscribe after init still receive the top bar.
     */
    private val topbarFlow = MutableSharedFlow<Topbar>(replay = 1)

    init {
        scope.launch {
            topbarFlow.emit(topbarFactory.createTopBar())
        }
    }

    fun observeTopBar(input : TopBarInput) : TopBarHandle {
        return object : TopBarHandle {
            override val flow: MutableSharedFlow<Topbar> = topbarFlow
        }
    }

    class TopBarInput

    interface TopBarHandle {
        val flow: Flow<Topbar>
    }
}
