/*
 * Turns the repository's post and delete result streams into two shared streams of DataStore2
 * values for the UI, and starts post and delete requests on demand. Requests go out through
 * submitParams, which asks the throttle tracker before it launches a repository call in the use
 * case's own scope. Results come back on postFlow or deleteFlow. There, applyRemoteUpdate reports
 * each one to that same tracker before it is mapped and shared. Both shared streams begin
 * collecting only at their first subscription and replay nothing to later subscribers.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.data.config.ElderelRepositoryConfig.DeleteElderelParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.ElderelRequestParams
import com.braredor.kmm.data.config.ElderelRepositoryConfig.PostElderelParams
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import app.fetch.DataResource
import elderel.repository.ElderelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import app.fetch.DataResource.Companion.toUiStatus

class ElderelUseCase(
    elderelRepository: ElderelRepository

) {

    private val repository = elderelRepository

    /**
     * Shared by submitParams, which consults it before each request, and applyRemoteUpdate, which
     * reports each result to it.
     */
    private val throttle = ResourceStateTracker()

    /**
     * SupervisorJob keeps one failed repository call from cancelling the scope, so the shared
     * streams and later launches keep running.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())


    /**
     * The first distinctUntilChanged drops consecutive equal mapped results. The second one stops
     * a first result that equals the initial value from being emitted twice in a row.
     */
    val items: Flow<DataStore2<*>> =
        elderelRepository.postFlow
            .onEach {
                applyRemoteUpdate(it)
            }
            .let { MappedElderelFlow(it) }
            .distinctUntilChanged()
            .onStart {
                // Emitted when sharing starts, which under SharingStarted.Lazily is the first
                // subscription; with replay 0 only subscribers present at that moment receive it.
                emit(DataStore2.of(null, InitRequest))
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(
                scope = scope,
                started = SharingStarted.Lazily,
                replay = 0,
            )


    /**
     * Same pipeline as items, but over delete results and mapped with MappedStatusFlow.
     */
    val requests: Flow<DataStore2<*>> =
        elderelRepository.deleteFlow
            .onEach {
                applyRemoteUpdate(it)
            }
            .let { MappedStatusFlow(it) }
            .distinctUntilChanged()
            .onStart {
                emit(DataStore2.of(null, InitRequest))
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(
                scope = scope,
                started = SharingStarted.Lazily,
                replay = 0,
            )

    // Feeds post/delete results back into the loading-state tracker.
    private fun applyRemoteUpdate(
        dataResource: DataResource
    ) {
        // Only elderel requests update the tracker; other resources pass through to subscribers
        // unchanged.
        val request = dataResource.request as? ElderelRequestParams ?: return
        // A parameter that is not an Int is tracked under key 0, so all such results share one
        // tracker entry.
        val productId = dataResource.parameter as? Int ?: 0

        // Post and delete results are reported in the same way; the branches only narrow which
        // request types reach the tracker.
        when (request) {
            is PostElderelParams ->
                throttle.updateState(dataResource, productId)

            is DeleteElderelParams ->
                throttle.updateState(dataResource, productId)
        }
    }


    /**
     * Maps each DataResource to a DataStore2 as it is collected, converting the status with
     * toUiStatus and keeping only the error's type.
     */
    class MappedElderelFlow(private val source: Flow<DataResource>) : Flow<DataStore2<*>> {
        override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
            source.collect(MappedElderelCollector(collector))
        }

        private class MappedElderelCollector(private val downstream: FlowCollector<DataStore2<*>>) :
            FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                downstream.emit(
                    value.run {
                        DataStore2(
                            data = data,
                            status = status.toUiStatus(),
                            error = error?.type,
                            request = request
                        )
                    }
                )
            }
        }
    }


    /**
     * Does the same field-by-field mapping as MappedElderelFlow, used for the delete stream.
     */
    class MappedStatusFlow(private val source: Flow<DataResource>) : Flow<DataStore2<*>> {
        override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
            source.collect(MappedStatusCollector(collector))
        }

        private class MappedStatusCollector(private val downstream: FlowCollector<DataStore2<*>>) :
            FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                downstream.emit(
                    value.run {
                        DataStore2(
                            data = data,
                            status = status.toUiStatus(),
                            error = error?.type,
                            request = request
                        )
                    }
                )
            }
        }
    }

    /**
     * Returns at once; the outcome arrives later on items or requests, not from this call.
     */
    fun submitParams(params: ElderelRequestParams) {
        when (params) {
            is PostElderelParams -> {
                val nextId = params.elderelId
                // If the tracker refuses this elderelId the request is dropped silently, with no
                // launch, emission or error.
                if (!throttle.tryStartLoading(nextId)) return
                // Launched in the use case's scope, so the repository call is not tied to the
                // caller's lifetime.
                scope.launch {
                    repository.postElderel(params)
                }
            }

            is DeleteElderelParams -> {
                val nextId = params.elderelId
                // Same tracker gate as for posts, keyed by the delete's elderelId.
                if (!throttle.tryStartLoading(nextId)) return
                scope.launch {
                    repository.deleteElderel(params)
                }
            }
        }
    }
}
