/*
 * Runs configuration requests on a background scope and publishes their results as one shared
 * stream. handleConfigParams chooses the repository call by request type. Results arrive on the
 * repository's fetch and put channels, not as return values. state merges both channels, passes
 * each response to cacheResource and maps it to a DataStore2.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.ApplicationRepositoryConfig.GetParam
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutParams
import com.braredor.kmm.data.config.ApplicationRepositoryConfig.PutWithdrawParams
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
import app.repository2.ApplicationRepository
import app.fetch.DataResource.Companion.toUiStatus

class ConfigUpdateUseCase(
    private val applicationRepository: ApplicationRepository
) : AbstractResourceCache() {

    fun handleConfigParams(params: PutParams) {
        // GetParam, PutInfoParams and PutWithdrawParams are handled the same way. Any other
        // PutParams subtype is ignored.
        when (params) {
            is GetParam -> {
                val requestId = markLoading(params, params.applicationId)
                // A null id from markLoading stops the request before a coroutine is launched.
                if (requestId == null) return
                // The launch returns at once, and the result reaches callers only through state.
                scope.launch { applicationRepository.get(params) }
            }

            is PutInfoParams -> {
                val requestId = markLoading(params, params.applicationId)
                if (requestId == null) return
                scope.launch { applicationRepository.putInfo(params) }
            }

            is PutWithdrawParams -> {
                val requestId = markLoading(params, params.applicationId)
                if (requestId == null) return
                scope.launch { applicationRepository.putWithdraw(params) }
            }

            else -> {
            }
        }
    }
    /**
     * SupervisorJob keeps one failed call from cancelling the whole scope. scope must be declared
     * before state, because properties initialise in order and shareIn reads it.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * The initial InitRequest value comes before any response. Eager sharing with a replay of one
     * starts collecting at construction and gives each new subscriber the latest value.
     */
    val state: Flow<DataStore2<*>> = merge(
        applicationRepository.fetchChannel,
        applicationRepository.putChannel
    ).onEach { response ->
        cacheResource(response)
    }.map { response ->
        DataStore2(
            data = response.data,
            status = response.status.toUiStatus(),
            error = response.error?.type,
            request = response.request,
        )
    }.onStart { emit(DataStore2.initial(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 1)
}
