/*
 * Builds one stream of items for the favorites screen. Item streams from a babysitter proxy and a
 * parent proxy are merged, and each DataStore2 payload is unwrapped to a DataList, dropping any
 * other payload. The latest list is combined with the current user id and role, passed through
 * debounceAfterFirst, and turned into FavoriteItemData by the factory. Distinct results are pushed
 * into a replaying shared flow, which createFavoritesSource exposes. The whole pipeline is started
 * in init within the view model's scope.
 */
package com.braredor.kmm.feature.community.home.item.favorite

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.FavoriteFlowUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoriteUseCase2
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.usecase.proxy.FavoriteBabysitterProxy
import com.braredor.kmm.usecase.proxy.ParentListProxy
import com.braredor.kmm.util.debounceAfterFirst
import app.expand.FrontSourceExpand
import app.expand.UserExpand
import com.braredor.kmm.data.config.ElderelRepositoryConfig
import kotlinx.coroutines.flow.*
import model.ActivityAttributes
import app.model.User
import viewmodel.ScopedViewModel

class FavoritesViewModel(
    userRoleManager: UserRoleManager,
    currentUserIdUseCase: BasicUserState,
    favoriteBabysitterActionUseCase: FavoriteUseCase,
    favoriteBabysitterSuggestedActionUseCase: FavoriteUseCase2,
    babysitterListUseCase: FavoritesUseCase,
    parentListUseCase: FavoriteFlowUseCase,
    favoriteFactory: FavoriteItemFactory,

    ) : ScopedViewModel() {

    interface FlowProvider {
        val flow: Flow<FavoriteItemData>
    }

    /**
     * eventFlow is declared below, but the object's property is only read when this is called,
     * which is after construction, so it is already set.
     */
    fun createFavoritesSource(): FlowProvider {
        return object : FlowProvider {
            override val flow: Flow<FavoriteItemData> = eventFlow
        }
    }

    /**
     * replay = 1 lets a collector that subscribes after an emission still get the latest item at
     * once.
     */
    private val eventFlow = MutableSharedFlow<FavoriteItemData>(replay = 1)

    /**
     * All fields are nullable and go to the factory unchanged.
     */
    private data class ModelFromUseCase(
        val currentUserId: Int?,
        val currentRole: ActivityAttributes?,
        val countFavorites: Int?,
        val favorites: List<User>?
    )

    init {
        // Same expand request is handed to both the babysitter and the parent list
        val frontSource = FrontSourceExpand(
            front = ElderelRepositoryConfig.pairExpand.front,
            source = ElderelRepositoryConfig.pairExpand.source
        )

        val babysitterCase = FavoriteBabysitterProxy(
            flowOf(frontSource),
            currentUserIdUseCase.state,
            userRoleManager,
            favoriteBabysitterActionUseCase,
            favoriteBabysitterSuggestedActionUseCase,
            babysitterListUseCase,
            scope
        )

        val parentCase = ParentListProxy(
            flowOf(frontSource),
            currentUserIdUseCase.state,
            userRoleManager,
            parentListUseCase,
            scope
        )

        // Items from both proxies interleave in arrival order, so downstream always holds
        // whichever list arrived last, not a union of both.
        val commands = merge(
            parentCase.itemFlow,
            babysitterCase.itemFlow
        )

        // Eagerly sharing starts collecting the proxies right away, even before anyone collects
        // eventFlow. combine emits nothing until each of its three inputs has emitted at least
        // once.
        val flow = combine(
            commands.mapItems()
                .filterNotNull()
                .shareIn(scope, SharingStarted.Eagerly, 1),
            currentUserIdUseCase.state,
            userRoleManager.roleStateFlow
        ) { model: DataList, currentUserId: Int?, newRole: ActivityAttributes? ->
            ModelFromUseCase(
                currentUserId = currentUserId,
                currentRole = newRole,
                countFavorites = model.totalCount,
                favorites = model.items
            )
        }.debounceAfterFirst()

        val favoritesFlow = FavoritesModelFlow(flow, favoriteFactory)

        // Successive equal FavoriteItemData values, judged by equals, are not re-emitted.
        favoritesFlow
            .distinctUntilChanged()
            .onEach {
                eventFlow.emit(it)
            }
            .launchIn(scope)
    }

    /**
     * Maps each combined model to exactly one factory item, in order, on the collecting coroutine.
     */
    private class FavoritesModelFlow(
        private val source: Flow<ModelFromUseCase>,
        private val favoriteFactory: FavoriteItemFactory
    ) : Flow<FavoriteItemData> {
        override suspend fun collect(collector: FlowCollector<FavoriteItemData>) {
            source.collect(FavoritesModelCollector(collector, favoriteFactory))
        }

        private class FavoritesModelCollector(
            private val collector: FlowCollector<FavoriteItemData>,
            private val favoriteFactory: FavoriteItemFactory,

            ) : FlowCollector<ModelFromUseCase> {
            override suspend fun emit(value: ModelFromUseCase) {
                collector.emit(
                    favoriteFactory.createItem(
                        value.currentUserId,
                        value.countFavorites,
                        value.favorites,
                        value.currentRole
                    )
                )
            }
        }
    }

}

/**
 * Emits null for any payload that is not a DataList. The filterNotNull in init drops these, so the
 * last real list stays in effect.
 */
private fun Flow<DataStore2<*>>.mapItems(): Flow<DataList?> {
    return MappedItemsFlow(this)
}

private class MappedItemsFlow(private val source: Flow<DataStore2<*>>) : Flow<DataList?> {

    override suspend fun collect(collector: FlowCollector<DataList?>) {
        source.collect(MappedItemsCollector(collector))
    }

    private class MappedItemsCollector(private val collector: FlowCollector<DataList?>) : FlowCollector<DataStore2<*>> {
        override suspend fun emit(value: DataStore2<*>) {
            collector.emit(value.data as? DataList)
        }

    }

}
