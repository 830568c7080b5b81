/*
 * Exposes two shared flows of repository results as DataStore2 values and submits accept or
 * decline actions. Each result passes through processResource, which reports accept and decline
 * outcomes to loadTracker. submitParams asks the same tracker before launching a repository call,
 * so the tracker controls whether a repeat submit for an application id goes ahead. Both flows
 * start eagerly in this class's scope with no replay, so a late collector misses earlier values.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.repository2.ApplicationRepository
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ResourceConfigUseCase(
    private val repository: ApplicationRepository
) {
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    private val loadTracker = ResourceStateTracker()

    /**
     * onEach runs before map and the deduplication, so the tracker sees every result, even ones
     * later dropped as duplicates. The initial empty value is emitted first, and the second
     * distinctUntilChanged drops a first upstream value equal to it.
     */
    val resourceFlow : Flow<DataStore2<*>> = repository.resourceFlow()
        .onEach { processResource(it) }
        .map { DataStore2(it.data, DataResource.Companion.mapStatus(it.status), it.error?.type, it.request) }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.empty(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, replay = 0)

    val configFlow : Flow<DataStore2<*>> = repository.configFlow()
        .onEach { processResource(it) }
        .map { DataStore2(it.data, DataResource.Companion.mapStatus(it.status), it.error?.type, it.request) }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.empty(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, replay = 0)

    private fun processResource(resource: DataResource) {
        when (val params = resource.request) {
            is ApplicationRepositoryConfig.ActionParams -> {
                // A non-Int or null parameter is keyed as 0.
                val parameter = (resource.parameter as? Int) ?: 0
                // Other ActionParams subtypes leave the tracker untouched.
                when (params) {
                    is ApplicationRepositoryConfig.ActionAcceptParams,
                    is ApplicationRepositoryConfig.ActionDeclineParams -> loadTracker.updateState(resource, parameter)
                }
            }
            else -> run {}
        }
    }

    fun submitParams(params: ApplicationRepositoryConfig.ActionParams) {
        when (params) {
            is ApplicationRepositoryConfig.ActionAcceptParams -> {
                val id = params.applicationId
                // When the tracker refuses, no repository call is launched for this submit.
                if (loadTracker.tryStartLoading(id).not()) {
                    return
                }
                // Under the SupervisorJob, a failing call does not cancel the scope or the shared
                // flows.
                scope.launch {
                    repository.accept(params)
                }
            }
            is ApplicationRepositoryConfig.ActionDeclineParams -> {
                val id = params.applicationId
                if (loadTracker.tryStartLoading(id).not()) {
                    return
                }
                scope.launch {
                    repository.decline(params)
                }
            }
        }
    }

}
