/*
 * Assembles the community home screen list from four sections. In bind, each section's view-model
 * output is copied into its own replaying shared flow. The init block combines those four flows
 * into one list, puts two factory headers between the sections, and republishes the list while
 * dropping repeats of the same list. All collectors run in the inherited scope, and bind returns a
 * state object exposing the combined list and the network count flow.
 */
package com.braredor.kmm.feature.community.home.item

import com.braredor.kmm.feature.community.home.item.favorite.FavoriteItemData
import com.braredor.kmm.feature.community.home.item.favorite.FavoritesViewModel
import com.braredor.kmm.feature.community.home.item.god.CommunityHomeItemGodData
import com.braredor.kmm.feature.community.home.item.god.GodHomeViewModel
import com.braredor.kmm.feature.community.home.item.intro.IntroDataUI
import com.braredor.kmm.feature.community.home.item.intro.IntroViewModel
import com.braredor.kmm.feature.community.home.item.network.CommunityHomeItemNetworkData
import com.braredor.kmm.feature.community.home.item.network.CommunityNetworkModel
import app.community2.CommunityNetworkFactory
import app.dialog7.DialogAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodel.ScopedViewModel

class HomeItemsViewModel(
    private val introViewModel: IntroViewModel,
    private val networkViewModel: CommunityNetworkModel,
    private val favoriteViewModel: FavoritesViewModel,
    private val godViewModel: GodHomeViewModel,
    private val headerFactory: CommunityNetworkFactory,
) : ScopedViewModel() {

    /**
     * Groups the inputs that bind forwards to the intro, network and god view models; the
     * favorites source is created without input.
     */
    class HomeItemsInput(
        val introInput: IntroViewModel.IntroFlowHolder,
        val networkInput: CommunityNetworkModel.AddressBookHolder,
        val godInput: GodHomeViewModel.GodAnimationHolder,
    )

    /**
     * A replay of one keeps each section's latest value, so a value emitted before the combine
     * collector subscribes is not lost.
     */
    private val introItems = MutableSharedFlow<IntroDataUI>(replay = 1)
    private val networkItems = MutableSharedFlow<CommunityHomeItem>(replay = 1)
    private val favoriteItems = MutableSharedFlow<FavoriteItemData>(replay = 1)
    private val godItems = MutableSharedFlow<CommunityHomeItem>(replay = 1)

    /**
     * Replays the last assembled list, so a collector that subscribes after the first build still
     * receives it at once.
     */
    private val items = MutableSharedFlow<List<CommunityHomeItem>>(replay = 1)

    /**
     * combine emits only after all four section flows have emitted once, so one silent section
     * keeps the list from ever appearing. Each built list has six entries in fixed order: intro,
     * network header, network, community header, favorite, god.
     */
    init {
        // Builds the home list from the latest item of each section, with headers between them
        combine(introItems, networkItems, favoriteItems, godItems) { intro, network, favorite, god ->
            listOf(
                intro,
                headerFactory.network,
                network,
                headerFactory.community,
                favorite,
                god
            )
        }.distinctUntilChanged()
            .onEach { items.emit(it) }
            .launchIn(scope)
    }

    /**
     * Launches one forwarding collector per section in scope and returns immediately; the list
     * appears later through the shared flow.
     */
    fun bind(input: HomeItemsInput): HomeItemsState {
        val introState = introViewModel.bindInput(input.introInput)
        introState.flow
            .onEach { introItems.emit(it) }
            .launchIn(scope)

        val addressBookFlows = networkViewModel.createNetworkFlows(input.networkInput)

        addressBookFlows.networkResults
            .onEach { networkItems.emit(it) }
            .launchIn(scope)

        // Not collected here; it is handed to the returned state as networkState.
        val networkCount = addressBookFlows.networkCount

        favoriteViewModel.createFavoritesSource().flow
            .onEach { favoriteItems.emit(it) }
            .launchIn(scope)

        val godState = godViewModel.bindState(input.godInput)
        godState.itemFlow
            .onEach { godItems.emit(it) }
            .launchIn(scope)

        return object : HomeItemsState {
            override val items: Flow<List<CommunityHomeItem>> = this@HomeItemsViewModel.items
            override val networkState: Flow<DialogAction.CommunityList> = networkCount
        }
    }

    /**
     * actions defaults to networkState, so an implementation that does not override it raises only
     * the network list action.
     */
    interface HomeItemsState {
        val items: Flow<List<CommunityHomeItem>>
        val networkState: Flow<DialogAction.CommunityList>

        /** The roads the items raise for the coordinator: the address-book network list. */
        val actions: Flow<DialogAction> get() = networkState
    }
}
