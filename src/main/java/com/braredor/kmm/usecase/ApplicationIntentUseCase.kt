/*
 * Loads single application intents on request and publishes the repository's intent stream as UI
 * state. updateConfig asks the inherited onBeforeLoading whether to fetch, then starts
 * repository.get in this class's scope. The result is not returned to the caller: it comes back
 * through repository.intent, goes through the inherited handle, and is mapped into DataStore2.
 * That state is deduplicated, starts with an initial value, and is shared eagerly with a replay of
 * one. itemUpdates derives row updates from that shared state.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.repository.intent.ApplicationIntentRepository
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import entity.Identifiable
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.fetch.DataResource.Companion.toUiStatus

class ApplicationIntentUseCase(private val applicationIntentRepository: ApplicationIntentRepository) :
    AbstractResourceCache() {

    //scope
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    fun updateConfig(params: ApplicationIntentRepositoryConfig.Param){
        // Only GetParam is handled, so any other Param subtype passed here does nothing.
        when(params){
            is ApplicationIntentRepositoryConfig.GetParam -> {
                // A null result from onBeforeLoading skips the fetch entirely.
                onBeforeLoading(params, params.applicationIntentId)?.run {
                    // SupervisorJob keeps a failed fetch from cancelling scope, so state keeps
                    // being shared.
                    scope.launch {
                        // The return value is ignored; the loaded resource reaches callers only
                        // through the state flow.
                        applicationIntentRepository.get(params)
                    }
                }
            }
        }
    }

    /**
     * Built during construction and collected at once because of SharingStarted.Eagerly. scope is
     * declared above this property so that it is already set when shareIn runs.
     */
    val state = applicationIntentRepository
        .intent
        .onEach(::handle)
        .map { resource ->
        DataStore2(
            data = resource.data,
            status = resource.status.toUiStatus(),
            error = resource.error?.type,
            request = resource.request
        )
    }.distinctUntilChanged().onStart {
        // Collectors get an InitRequest state before any repository value arrives. Because this is
        // upstream of shareIn, it is held as the replayed value until the first resource.
        emit(DataStore2.create(null, InitRequest))
    }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    // The application intents loaded one by one, as updates to the rows of the intent list.
    fun itemUpdates(): Flow<Identifiable> = state.mapNotNull { it.data as? Identifiable }

}
