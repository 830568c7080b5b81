/*
 * Turns failures reported by several repositories into snack messages. At construction, init
 * merges their result flows into one stream, maps each resource to its error, keeps only errors
 * whose type is an AppError, converts each into text through errorFactory, and emits it on
 * snackFlow. Collection runs in the view model's scope. Consumers read the messages through
 * createSnackProvider.
 */
package com.braredor.kmm.feature.community.action.snack

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.errors.RepositoryError
import app.fetch.DataResource
import app.user.UserRepository2
import favorite.FavoriteRepository2
import elderel.repository.ElderelRepository
import pelsavex.PelsavexRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import viewmodel.ScopedViewModel

class CommunityActionSnackViewModel(
    favoriteRepository: FavoriteRepository2,
    pelsavexRepository: PelsavexRepository2,
    elderelRepository: ElderelRepository,
    userRepository: UserRepository2,
    errorFactory: ApiErrorMessages
) : ScopedViewModel() {
    /**
     * With no replay and no buffer, a late subscriber never sees earlier messages, and a message
     * emitted while no one subscribes is dropped.
     */
    private val snackFlow = MutableSharedFlow<CommunityActionSnackData>(replay = 0)

    interface SnackFlowProvider {
        val flow: Flow<CommunityActionSnackData>
    }

    /**
     * The provider exposes snackFlow typed only as Flow, so callers read messages without being
     * handed the emit API.
     */
    fun createSnackProvider() = object : SnackFlowProvider {
        override val flow: Flow<CommunityActionSnackData> = snackFlow
    }

    init {
        // Every source is collected concurrently into one stream; wrapping a single flow in merge
        // passes its items through unchanged.
        merge(
            merge(elderelRepository.postFlow, elderelRepository.deleteFlow),
            merge(pelsavexRepository.postPendingResults),
            merge(favoriteRepository.postFlow, favoriteRepository.deleteFlow),
            merge(userRepository.idFlow)
        )
            .asSnackFlow()
            .filterToErrorFlow()
            .onEach {
                // emit suspends until current subscribers take the message, so a slow subscriber
                // pauses this whole pipeline.
                snackFlow.emit(CommunityActionSnackData(errorFactory.describeApiError(it)))
            }
            .launchIn(scope)
    }

    // Maps each resource to its error, if any
    private fun Flow<DataResource>.asSnackFlow() = object : Flow<RepositoryError?> {

        // Each collection of the returned flow collects the upstream afresh.
        override suspend fun collect(collector: FlowCollector<RepositoryError?>) {
            this@asSnackFlow.collect(object : FlowCollector<DataResource> {
                override suspend fun emit(value: DataResource) {
                    // Resources without an error emit null here, and the next stage drops them.
                    collector.emit(value.error)
                }
            })
        }
    }

    // Passes on only errors whose type is an AppError
    private fun Flow<RepositoryError?>.filterToErrorFlow() = object : Flow<AppError> {

        override suspend fun collect(collector: FlowCollector<AppError>) {
            this@filterToErrorFlow.collect(object : FlowCollector<RepositoryError?> {
                override suspend fun emit(value: RepositoryError?) {
                    // For example, a null value gives a null type, and a type that is not an
                    // AppError is skipped, so neither becomes a message.
                    val type: ErrorType? = value?.type
                    if (type is AppError) collector.emit(type)
                }
            })
        }
    }
}
