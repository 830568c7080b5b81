/*
 * Builds a user-list view state by filtering a list use case's states to the targeted user id and
 * expand, then patching the loaded entities with add and remove actions from a second use case. A
 * shared replayed stream of raw states feeds status, error, request, count and entity streams, and
 * the action streams adjust both the entity list and a running count. Everything is combined into
 * one DataStore2 that is pushed to stateChannel, while the adjusted count goes to indexChannel;
 * all collection starts eagerly in the given scope.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelUseCase2
import com.braredor.kmm.util.accumulateDeltas
import com.braredor.kmm.util.applyDeltasBy
import com.braredor.kmm.util.distinctByKey
import com.braredor.kmm.util.distinctStates
import com.braredor.kmm.util.finalizeStates
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.toAddMutations
import com.braredor.kmm.util.toRemoveMutations
import com.braredor.kmm.util.toResetMutations
import com.braredor.kmm.util.transient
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

internal class ElderelFlowProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    targetUserIdFlow: Flow<Int>,
    elderelListUseCase: ElderelUseCase2,
    elderelActionUseCase: ElderelUseCase,
    scope: CoroutineScope,
) : ScopedViewModel() {
    /**
     * Replay of 1 keeps the latest combined DataStore2 for any later subscriber.
     */
    val stateChannel = MutableSharedFlow<DataStore2<*>>(1)
    /**
     * Receives the adjusted total count, replaying the latest value.
     */
    val indexChannel = MutableSharedFlow<Int>(1)

    init {
        // Drop list states whose request does not match the targeted user id.
        val rawState = elderelListUseCase.state
            .combine(targetUserIdFlow) { state, targetUserId ->
                if ((state.request as? ConfigCountLimit)?.countLimit != targetUserId)
                    // A request that is not a ConfigCountLimit also lands here, because the safe
                    // cast yields null and null never equals an Int.
                    null
                else state
            }
            .keepIfMatchesTarget(targetExpand)
            .shareIn(scope, SharingStarted.Eagerly, 1)

        val statusFlow = rawState.map { it.status }
        val errorsFlow = rawState.map { it.error }
        val entryFlow = rawState.map { it.request }
        // States without data emit nothing here, so totalCountFlow and the final combine wait for
        // the first loaded page.
        val countFlow = rawState.mapNotNull { it.data?.totalCount }
        val entitiesFlow = rawState
            .distinctByKey { entity: User -> entity.id }
            .mapNotNull { it.data?.data }

        // Item actions become additions and request actions become removals, and each new distinct
        // state resets the accumulated deltas, all keyed by the User id.
        val actionFlow = merge(
            elderelActionUseCase.items.keepIfMatchesTarget(targetExpand)
                .transient().toAddMutations(),
            elderelActionUseCase.requests.keepIfMatchesTarget(targetExpand)
                .transient().toRemoveMutations(),
            rawState.keepIfMatchesTarget(targetExpand)
                .transient()
                .distinctStates()
                .toResetMutations()
        ).accumulateDeltas(emptyList()) { entity -> (entity as User).id }

        // Running offset: +1 per item action, -1 per request action, reset to 0 by a new state.
        val totalCountFlow = combine(
            countFlow,
            merge(
                elderelActionUseCase.items.transient().map { 1 },
                elderelActionUseCase.requests.transient().map { -1 },
                rawState.distinctStates().transient().map { 0 },
            ).runningReduce { total, delta ->
                if (delta == 0) 0 else total + delta
            }.onStart {
                // Combine needs one value from each source before it emits, so this seed lets the
                // raw count pass through before any action arrives.
                emit(0)
            }
        ) { count, delta ->
            max(count + delta, 0)
        }.onEach {
            // Example: count 10, then two items and one request give 10 + 1 + 1 - 1 = 11; with
            // count 0, one request would be -1, which max clamps to 0.
            indexChannel.emit(it)
        }

        // The data slot is null whenever the raw state has no data, because copy is only reached
        // through state.data.
        combine(
            statusFlow,
            combine(
                entitiesFlow.applyDeltasBy(actionFlow) { entity -> (entity as User).id },
                totalCountFlow,
                rawState
            ) { entities, totalCount, state ->
                state.data?.copy(
                    data = entities,
                    totalCount = totalCount
                )
            },
            errorsFlow,
            entryFlow
        ) { status, data, error, request ->
            DataStore2(
                data = data,
                status = status,
                error = error,
                request = request
            )
        }.finalizeStates()
            .onEach {
                // Each finalized state is emitted into stateChannel, and launchIn ties the whole
                // chain to the given scope.
                stateChannel.emit(it)
            }.launchIn(scope)
    }
}
