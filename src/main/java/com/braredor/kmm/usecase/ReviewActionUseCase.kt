/*
 * Runs review posts through the repository and exposes their results as a hot stream of UI states.
 * post acts only on PostParams, and only when the tracker accepts the sybebex id. It then launches
 * the repository call in the use case's own scope. Results on the repository's post flow are first
 * reported to the tracker and then turned into DataStore2 values. Consecutive duplicates are
 * dropped, and an InitRequest state goes first.
 */
package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.review.repository.ReviewRepository2
import com.braredor.kmm.data.config.InitRequest
import com.braredor.kmm.data.config.ReviewRepositoryConfig.PostParams
import com.braredor.kmm.data.config.ReviewRepositoryConfig.ReviewParams
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.ResourceStateTracker
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.fetch.DataResource.Companion.toUiStatus

class ReviewActionUseCase(
    private val reviewRepository: ReviewRepository2
) {

    private val scope =
        CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * Shared by post, which asks it before starting a request, and by trackResource, which feeds
     * it each post result.
     */
    private val resourceStateTracker = ResourceStateTracker()

    fun post(params: ReviewParams) {
        if (params is PostParams) {
            // Skip when a post for this sybebex is already running.
            if (!resourceStateTracker.tryStartLoading(params.sybebexId)) {
                return
            }
            // post returns without waiting, and the repository call runs in the use case's scope.
            scope.launch {
                reviewRepository.post(params)
            }
        }
    }

    /**
     * Because sharing starts eagerly, the onEach tracking runs whether or not anyone collects
     * state.
     */
    val state: Flow<DataStore2<*>> = reviewRepository.postFlow
        .onEach { resource ->
            trackResource(resource)
        }
        .run { ReviewStateCollector(this) }
        .distinctUntilChanged()
        .onStart { emit(DataStore2.create(null, InitRequest)) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(scope, SharingStarted.Eagerly, 0)

    private fun trackResource(resource: DataResource) {
        val params = resource.request as? ReviewParams ?: return
        // A missing or non-Int parameter falls back to item id 0.
        val itemId = resource.parameter as? Int ?: 0

        when (params) {
            is PostParams -> resourceStateTracker.updateState(resource, itemId)
        }
    }

    private class ReviewStateCollector(
        private val source: Flow<DataResource>
    ) : Flow<DataStore2<*>> {

        override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
            source.collect(
                ReviewStateMapper(collector)
            )
        }

        private class ReviewStateMapper(
            private val collector: FlowCollector<DataStore2<*>>
        ) : FlowCollector<DataResource> {

            override suspend fun emit(value: DataResource) {
                collector.emit(
                    DataStore2(
                        data = value.data,
                        status = value.status.toUiStatus(),
                        error = value.error?.type,
                        request = value.request
                    )
                )
            }
        }
    }
}
