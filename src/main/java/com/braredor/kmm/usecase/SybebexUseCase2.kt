/*
 * Exposes three shared streams of repository results and starts the repository calls whose
 * outcomes come back through them. Each stream merges one or more repository result flows and
 * hands every raw result to setValue. It then converts each result to a DataStore2, leads with an
 * initial value, drops repeats, and is shared in the class's own scope. Profile results feed both
 * stateFlow and pendingFlow, and config and settings results feed both stateFlow and configFlow,
 * so setValue is invoked from each stream that collects them.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.SybebexRepositoryConfig.SybebexParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.GetParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.asDispatcher
import app.fetch.DataResource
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
import kotlinx.coroutines.launch
import app.sybebex.repository.SybebexRepository
import app.fetch.DataResource.Companion.toUiStatus

class SybebexUseCase2(
    private val sybebexRepository: SybebexRepository
) : AbstractResourceCache() {

    /**
     * The SupervisorJob keeps a failing launched repository call from cancelling the sharing
     * coroutines or later launches in this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * SharingStarted.Eagerly starts collecting at construction, so setValue runs before any UI
     * collector appears. A replay of 1 hands late collectors the latest DataStore2, which is the
     * initial one with null data and InitRequest until a result arrives.
     */
    val stateFlow: Flow<DataStore2<*>> =
        merge(
            sybebexRepository.getConfigResults(),
            sybebexRepository.getProfileResults(),
            sybebexRepository.getSettingsResults()
        ).onEach { setValue(it) }
            .map {
                // A missing error maps to null, and otherwise only its type is kept.
                DataStore2(
                    data = it.data,
                    status = it.status.toUiStatus(),
                    error = it.error?.type,
                    request = it.request
                )
            }
            .onStart { emit(DataStore2.initial(null, InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * This is the same pipeline as stateFlow, limited to profile results.
     */
    val pendingFlow: Flow<DataStore2<*>> =
        sybebexRepository.getProfileResults()
            .onEach { setValue(it) }
            .map {
                DataStore2(
                    data = it.data,
                    status = it.status.toUiStatus(),
                    error = it.error?.type,
                    request = it.request
                )
            }
            .onStart { emit(DataStore2.initial(null, InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * This is the same pipeline as stateFlow, without profile results.
     */
    val configFlow: Flow<DataStore2<*>> =
        merge(
            sybebexRepository.getConfigResults(),
            sybebexRepository.getSettingsResults()
        ).onEach { setValue(it) }
            .map {
                DataStore2(
                    data = it.data,
                    status = it.status.toUiStatus(),
                    error = it.error?.type,
                    request = it.request
                )
            }
            .onStart { emit(DataStore2.initial(null, InitRequest)) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Each params type maps to one repository call, keyed by its sybebexId. The call runs in
     * scope, and its result arrives through the flows above.
     */
    fun updateConfig(params: SybebexParams) {
        when (params) {
            is GetParams -> {
                // If startLoading returns null, the method returns without launching a call, and
                // any non-null value is discarded.
                startLoading(params, params.sybebexId) ?: return
                // launch does not wait, so updateConfig returns before the fetch has run.
                scope.launch { sybebexRepository.fetchConfig(params) }
            }
            is PutInfoParams -> {
                startLoading(params, params.sybebexId) ?: return
                scope.launch { sybebexRepository.saveProfile(params) }
            }
            is PutTimeParams -> {
                startLoading(params, params.sybebexId) ?: return
                scope.launch { sybebexRepository.saveSettings(params) }
            }
        }
    }

}
