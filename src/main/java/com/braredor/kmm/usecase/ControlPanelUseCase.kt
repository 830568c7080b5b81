/*
 * Merges the repository's get, post and put resource streams into one shared stream of UI data
 * stores. Each resource is passed to cacheResource and then converted to a DataStore2 carrying the
 * UI status, error type and request.
 */
package com.braredor.kmm.usecase

import app.controlpanel.repository.ControlPanelRepository
import app.fetch.DataResource
import app.fetch.DataResource.Companion.toUiStatus
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * Observes the control panel pages, parameters and sections
 */
class ControlPanelUseCase(private val repository: ControlPanelRepository) : AbstractResourceCache() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope that holds the
     * shared state.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * Sharing starts eagerly, so all three repository flows are collected once the object is
     * built, and each new collector replays the latest store.
     */
    private val state: Flow<DataStore2<*>> = merge(
        repository.getFlow,
        repository.postFlow,
        repository.putFlow
    ).onEach { cacheResource(it) }.map {
        // Convert each repository resource into the UI data store
        DataStore2(it.data, it.status.toUiStatus(), it.error?.type, it.request)
    }.onStart {
        // Emitted before any repository value, so collectors first see an empty store tagged with
        // InitRequest; distinctUntilChanged then drops any store equal to the previous one.
        emit(DataStore2.create(null, InitRequest))
    }.distinctUntilChanged().flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)

}
