/*
 * Builds the UI data for one reversible favorite item by merging the item's community action with
 * two result streams from the favorite use case. observe pushes the item position into countFlow
 * and forwards the caller's action flow into updateFlow. The pipeline built in init keeps only
 * use-case results whose request countLimit equals that position, and turns each into a UI status.
 * It then passes the latest action and both statuses through the factory into favoriteFlow. Every
 * flow here replays its latest value, so observe can be called again later with a new position.
 */
package com.braredor.kmm.feature.community.action.item.reversible.favorite

import app.model.CommunityAction
import com.braredor.kmm.data.config.ConfigCountLimit as ExpandableParams
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.FavoriteUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus

class FavoriteActionViewModel(
    favoriteBabysitterActionUseCase: FavoriteUseCase,
    favoriteFactory: FavoriteDataFactory,
) : ScopedViewModel() {

    class ActionInput(
        val position: Int,
        val communityActionFlow: Flow<CommunityAction>,
    )

    interface ActionOutput {
        val flow: Flow<CommunityActionItemReversibleFavoriteDataUI>
    }

    /**
     * Each of these shared flows replays one value, so late collectors and the combines in init
     * still get the latest emission.
     */
    private val favoriteFlow = MutableSharedFlow<CommunityActionItemReversibleFavoriteDataUI>(1)
    private val countFlow = MutableSharedFlow<Int>(1)
    private val updateFlow = MutableSharedFlow<CommunityAction>(1)
    /**
     * Kept so that a later observe call can cancel the previous forwarding collector before
     * starting a new one.
     */
    private var communityActionJob: Job? = null

    /**
     * Each call replaces the previous call's collector in scope; every call feeds the same flows.
     */
    fun observe(input: ActionInput): ActionOutput {
        // The position becomes the filter value: with position 3, only results whose request is an
        // ExpandableParams with countLimit 3 pass.
        scope.launch { countFlow.emit(input.position) }
        communityActionJob?.cancel()
        communityActionJob = input.communityActionFlow.onEach {
            updateFlow.emit(it)
        }.launchIn(scope)
        // Every call returns a wrapper around the same favoriteFlow.
        return object : ActionOutput {
            override val flow: Flow<CommunityActionItemReversibleFavoriteDataUI> = favoriteFlow
        }
    }

    init {
        // Only keep results whose request was made for the observed count
        val favoriteData = combine(
            favoriteBabysitterActionUseCase.favoriteItems,
            countFlow
        ) { data, filterNumberToFilter ->
            data.takeIf { (data.request as? ExpandableParams)?.countLimit == filterNumberToFilter }
        }.filterNotNull()

        // Same filter as above, applied to the favorite-status stream; any other request type
        // compares against null and is dropped.
        val favoriteStatusData = combine(
            favoriteBabysitterActionUseCase.favoriteStatus,
            countFlow
        ) { data, filterNumberToFilter ->
            data.takeIf { (data.request as? ExpandableParams)?.countLimit == filterNumberToFilter }
        }.filterNotNull()

        // The leading null lets the combine below emit once updateFlow has a value, before any
        // status arrives.
        val favoriteUiStatus = favoriteData
            .map { it.status.toUiStatus() }
            .onStart<UIStatus?> {
                emit(null)
            }

        val favoriteActionUiStatus = favoriteStatusData
            .map { it.status.toUiStatus() }
            .onStart<UIStatus?> {
                emit(null)
            }

        // distinctUntilChanged skips factory results equal to the last one emitted.
        combine(
            updateFlow,
            favoriteUiStatus,
            favoriteActionUiStatus,
        ) { update, favoriteStatus, actionStatus ->
            favoriteFactory.buildData(update, favoriteStatus, actionStatus)
        }.distinctUntilChanged().onEach {
            favoriteFlow.emit(it)
        }.launchIn(scope)
    }
}
