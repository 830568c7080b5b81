/*
 * Publishes a live favorite-babysitter list for a target user on refreshEvents. The loaded
 * favorites page is kept only when its request's countLimit equals the target user id and the
 * current role is Parent. Local additions, removals and reloads are then applied on top of it as
 * deltas keyed by user id. A separate running offset adjusts the loaded total count. The whole
 * pipeline is launched in the given scope at construction, and refreshEvents replays its latest
 * value to new collectors.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import app.account.RoleType
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataStore
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.FavoriteUseCase2 as FavoriteSuggestedUseCase
import com.braredor.kmm.usecase.FavoriteUseCase
import com.braredor.kmm.usecase.FavoritesUseCase
import com.braredor.kmm.util.accumulateDeltas
import com.braredor.kmm.util.asStore2
import com.braredor.kmm.util.applyDeltasBySelector
import com.braredor.kmm.util.distinctByKey
import com.braredor.kmm.util.distinctBySelector
import com.braredor.kmm.util.filterReloads
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.debounceAfterFirst
import com.braredor.kmm.util.toAdditions
import com.braredor.kmm.util.toRemovals
import com.braredor.kmm.util.toReplacements
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.shareIn
import viewmodel.ScopedViewModel
import app.model.User
import com.braredor.kmm.ui.DataList

class FavoriteBabysitterProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    targetUserIdFlow: Flow<Int?>,
    userRoleManager: UserRoleManager,
    favoriteBabysitterActionUseCase: FavoriteUseCase,
    favoriteBabysitterSuggestedActionUseCase: FavoriteSuggestedUseCase,
    babysitterListUseCase: FavoritesUseCase,
    scope: CoroutineScope,
) : ScopedViewModel() {

    /**
     * The replay of 1 means a collector that subscribes late still receives the most recent list
     * straight away.
     */
    val refreshEvents = MutableSharedFlow<DataStore2<DataList>>(1)

    /** The favorite babysitter list under the names the community home and list view models read. */
    val itemFlow get() = refreshEvents
    val refreshEventsList get() = refreshEvents

    init {
        val state = combine(
            babysitterListUseCase.favorites,
            targetUserIdFlow
        ) { dataStore, userId ->
            // Results requested for another user are dropped
            val request = dataStore.request as? ConfigCountLimit
            // If the request is not a ConfigCountLimit, request?.countLimit is null. In that case
            // the store survives only while userId is also null; otherwise this yields null.
            if (request?.countLimit != userId) null else dataStore
        }.combine(userRoleManager.roleStateFlow) { dataStore, role ->
            when (RoleType.from(role)) {
                // Babysitter and Unknown roles yield null instead of the store.
                RoleType.Babysitter, RoleType.Unknown -> null
                RoleType.Parent -> dataStore
            }
        }.keepIfMatchesTarget(targetExpand)
            .shareIn(scope, SharingStarted.Eagerly, 1)

        val status = state.map { it.status }
        val error = state.map { it.error }
        val request = state.map { it.request }
        // Stores without data emit no total here, so count produces nothing until the first page
        // arrives.
        val totalCountFlow = state.mapNotNull { it.data?.totalCount }

        val distinctState = state.distinctBySelector { entity: User -> entity.id }
        val list = distinctState.mapNotNull { it.data?.data }

        val additions = merge(
            favoriteBabysitterActionUseCase.favoriteItems.asStore2(),
            favoriteBabysitterSuggestedActionUseCase.suggestedFavoriteItems
        ).keepIfMatchesTarget(targetExpand).distinctByKey().toAdditions()
        // Each distinct favorited item counts as +1 toward the offset. Unlike additions, this
        // count is not passed through keepIfMatchesTarget.
        val addedCounts = merge(
            favoriteBabysitterActionUseCase.favoriteItems.asStore2(),
            favoriteBabysitterSuggestedActionUseCase.suggestedFavoriteItems
        ).distinctByKey().map { 1 }

        val removals = favoriteBabysitterActionUseCase.favoriteStatus
            .keepIfMatchesTarget(targetExpand).distinctByKey().toRemovals()
        val removedCounts = favoriteBabysitterActionUseCase.favoriteStatus
            .distinctByKey().map { -1 }

        val replacements = state.keepIfMatchesTarget(targetExpand)
            .distinctByKey().filterReloads().toReplacements()
        // A reload sends 0, which restores the running offset to 0. For example, with a loaded
        // total of 10, two additions and one removal give an offset of +1 and a count of 11. After
        // a reload, only the new total counts. The trailing onStart(0) lets count emit before any
        // change, and max keeps a total of 0 minus one removal at 0.
        val resetCounts = state.distinctByKey().filterReloads().map { 0 }

        // Additions, removals and reload replacements are folded into one accumulated delta list,
        // with entities matched by User.id.
        val deltas = merge(additions, removals, replacements)
            .accumulateDeltas(emptyList()) { entity -> (entity as User).id }

        // Running offset on the total count: +1 per addition, -1 per removal, reset by a reload
        val count = combine(
            totalCountFlow,
            merge(addedCounts, removedCounts, resetCounts)
                .runningReduce { total, delta ->
                    if (delta == 0) 0 else total + delta
                }
                .onStart { emit(0) }
        ) { totalCount, delta ->
            max(totalCount + delta, 0)
        }

        // Status, the delta-applied list, the adjusted count, the error and the request are merged
        // into one DataStore2 for refreshEvents. The data is null whenever the current store has
        // no data.
        combine(
            status,
            combine(
                applyDeltasBySelector(list, deltas) { entity -> (entity as User).id },
                count,
                state
            ) { items, totalCount, dataStore ->
                dataStore.data?.copy(
                    data = items,
                    totalCount = totalCount
                )
            },
            error,
            request
        ) { status, data, error, request ->
            DataStore2(
                data = data,
                status = status,
                error = error,
                request = request
            )
        }.debounceAfterFirst()
            .onEach { value ->
                refreshEvents.emit(value)
            }
            .launchIn(scope)
    }
}
