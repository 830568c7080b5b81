/*
 * Builds a UI action item from the latest community action and the sync status whose request count
 * limit matches the requested count. The init block filters the use case state by countFlow, joins
 * it with pelsavexFlow, and pushes each distinct item from the factory into actionFlow. observe
 * feeds both inputs and hands back that shared flow.
 */
package com.braredor.kmm.feature.community.action.item.irreversible

import com.braredor.kmm.data.config.ConfigCountLimit as ExpandableParams
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.PelsavexSyncUseCase
import syvatec.ActionItemFactory
import syvatec.PelsavexActionItem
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
import app.model.CommunityAction
import viewmodel.ScopedViewModel

class PelsavexIrreversibleActionViewModel(
    pelsavexPendingActionUseCase: PelsavexSyncUseCase,
    pelsavexFactory: ActionItemFactory,
) : ScopedViewModel() {

    interface ActionFlowProvider {
        val providedFlow: Flow<PelsavexActionItem?>
    }

    class PendingActionInput(val count: Int, val communityActionFlow: Flow<CommunityAction>)

    /**
     * Replay of one keeps the last count available to combine even if it was emitted before
     * collection started.
     */
    private val countFlow = MutableSharedFlow<Int>(1)
    private val pelsavexFlow = MutableSharedFlow<CommunityAction?>(1)
    private val actionFlow = MutableSharedFlow<PelsavexActionItem?>(replay = 1)
    private var communityActionJob: Job? = null

    init {
        // Keep only the sync states whose request matches the requested count
        val pelsavexSyncFlow = combine(
            pelsavexPendingActionUseCase.state,
            countFlow
        ) { status, count ->
            (status.request as? ExpandableParams)?.let {
                // Example: after observe is given count 5, only states whose request has
                // countLimit 5 pass; requests of any other type are dropped as well.
                if (it.countLimit == count)
                    status
                else
                    null
            }
        }.filterNotNull()
        // Nothing is built until pelsavexFlow has a value; the null start lets an item appear
        // before any matching sync state arrives.
        combine(
            pelsavexFlow,
            pelsavexSyncFlow.map { it.status.toUiStatus() }
                .onStart<UIStatus?> { emit(null) }
        ) { community, status ->
            pelsavexFactory.buildItem(community, status)
        }.distinctUntilChanged()
            .onEach { actionFlow.emit(it) }
            .launchIn(scope)
    }

    fun observe(input: PendingActionInput): ActionFlowProvider {
        scope.launch { countFlow.emit(input.count) }
        // Cancelling the earlier collection keeps actions from a previous input from overwriting
        // the current one.
        communityActionJob?.cancel()
        communityActionJob = input.communityActionFlow
            .onEach { pelsavexFlow.emit(it) }
            .launchIn(scope)
        return object : ActionFlowProvider {
            // Every returned provider exposes the same actionFlow, so providers from earlier calls
            // also receive items for later inputs.
            override val providedFlow = actionFlow
        }
    }
}
