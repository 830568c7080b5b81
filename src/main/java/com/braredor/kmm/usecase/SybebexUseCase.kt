/*
 * Builds four long-lived shared streams from the repository and issues end, hide, archive and
 * decline requests, both coordinated through one ResourceStateTracker. onParamsChanged asks the
 * tracker to start loading for a sybebex id and, only if it agrees, launches the repository call.
 * Every raw resource on the four streams passes through processUpdate first, which hands those
 * tied to an action request back to the tracker.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionArchiveParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionDeclineParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionHideParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import app.fetch.DataResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.sybebex.repository.SybebexRepository

/**
 * Exposes four repository streams as shared DataStore flows and starts action requests, each only
 * once the tracker accepts its sybebex id.
 */
class SybebexUseCase(private val sybebexRepository: SybebexRepository) {
    /**
     * SupervisorJob keeps one failed launch or sharing coroutine from cancelling the rest of the
     * scope.
     */
    private val _scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
    private val _gate = ResourceStateTracker()

    /**
     * processUpdate sees every upstream item, even ones the following distinctUntilChanged drops.
     * The second distinctUntilChanged drops a first upstream item equal to the InitRequest
     * placeholder. Eagerly starts collecting at construction and shareIn keeps no replay, so a
     * subscriber that arrives late misses earlier items, the placeholder included.
     */
    val sybebexFlow = SybebexFlowMapper(sybebexRepository.sybebex().onEach(::processUpdate))
        .distinctUntilChanged()
        .onStart { emit(DataStore.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(_scope, SharingStarted.Eagerly)

    val sittersFlow = SitterFlowMapper(sybebexRepository.sitters().onEach(::processUpdate))
        .distinctUntilChanged()
        .onStart { emit(DataStore.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(_scope, SharingStarted.Eagerly)

    val alertsFlow = AlertFlowMapper(sybebexRepository.alerts().onEach(::processUpdate))
        .distinctUntilChanged()
        .onStart { emit(DataStore.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(_scope, SharingStarted.Eagerly)

    val configFlow = ConfigFlowMapper(sybebexRepository.config().onEach(::processUpdate))
        .distinctUntilChanged()
        .onStart { emit(DataStore.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(_scope, SharingStarted.Eagerly)

    /**
     * Each branch stops when the tracker refuses the id, so a second action for an id already
     * loading sends nothing; any other ActionParams subtype is ignored.
     */
    fun onParamsChanged(params: ActionParams) {
        when (params) {
            is ActionEndParams -> {
                if (_gate.tryStartLoading(params.sybebexId).not()) return
                // The repository result is not read here; the tracker learns the outcome only
                // through processUpdate.
                _scope.launch { sybebexRepository.end(params) }
            }
            is ActionHideParams -> {
                if (_gate.tryStartLoading(params.sybebexId).not()) return
                _scope.launch { sybebexRepository.hide(params) }
            }
            is ActionArchiveParams -> {
                if (_gate.tryStartLoading(params.sybebexId).not()) return
                _scope.launch { sybebexRepository.archive(params) }
            }
            is ActionDeclineParams -> {
                if (_gate.tryStartLoading(params.sybebexId).not()) return
                _scope.launch { sybebexRepository.decline(params) }
            }
        }
    }

    // Reports the outcome of a pending action back to the tracker.
    private fun processUpdate(data: DataResource) {
        val params = data.request as? ActionParams ?: return
        // A missing or non-Int parameter falls back to id 0, so the update is reported under 0.
        val sybebexId = (data.parameter as? Int) ?: 0
        when (params) {
            is ActionArchiveParams, is ActionDeclineParams, is ActionEndParams, is ActionHideParams ->
                _gate.updateState(data, sybebexId)
        }
    }
}
