/*
 * Passes search queries through a private shared flow. `search` copies each query from its input
 * into `queryFlow`, and `searchFlowSource` exposes that flow to other collectors. `queryFlow` has
 * no replay or buffer. Each emit waits until current subscribers receive the query, and a query
 * sent while nobody is subscribed is lost.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class SearchViewModel: ViewModel() {
    private val queryFlow: MutableSharedFlow<String> = MutableSharedFlow()

    interface FlowSource {
        val flow: Flow<String>
    }

    fun searchFlowSource(): FlowSource = object : FlowSource {
        override val flow: Flow<String> = queryFlow
    }

    interface SearchInput {
        val queries: Flow<String>
    }

    /**
     * The pipeline starts eagerly in `viewModelScope`, so queries are forwarded even if the
     * returned flow is never collected. That flow keeps no replay.
     */
    fun search(
        input: SearchInput
    ): SharedFlow<String> = input.queries
        .onEach { queryFlow.emit(it) }
        .flowOn(Dispatchers.IO)
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
        )
}
