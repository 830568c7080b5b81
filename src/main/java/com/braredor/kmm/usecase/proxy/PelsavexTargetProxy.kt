/*
 * Filters pelsavex states to the target user by countLimit and keepIfMatchesTarget, then feeds two
 * separate collections of that filtered flow. One publishes the delta-applied, debounced state to
 * pelsavexFlow, and the other publishes the list's totalCount to idFlow; both start in init within
 * the given scope.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import com.braredor.kmm.data.config.ConfigCountLimit as ExpandableParams
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.PelsavexStateUseCase as DebugAction
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.applyKeyedListDeltas
import com.braredor.kmm.util.debounceAfterFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import viewmodel.ScopedViewModel
import app.model.User

/**
 * Observes the pelsavex list for the target user and re-emits its state
 * and its total count.
 */
class PelsavexTargetProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    targetUserIdFlow: Flow<Int>,
    pelsavexListUseCase: DebugAction,
    scope: CoroutineScope,
) : ScopedViewModel() {

    val pelsavexFlow = MutableSharedFlow<DataStore2<*>>(replay = 1)
    /**
     * Carries totalCount, not a user id; replay keeps the last count for collectors that arrive
     * late.
     */
    val idFlow = MutableSharedFlow<Int>(replay = 1)

    init {
        val matchingStates = pelsavexListUseCase.state
            .combine(targetUserIdFlow) { state, id ->
                // Only keep states whose request targets the current user
                if ((state.request as? ExpandableParams)?.countLimit == id) state else null
            }
            .keepIfMatchesTarget(targetExpand)

        // matchingStates is a cold flow, so each launchIn starts its own collection and the
        // combine and filter steps run once per branch.
        matchingStates
            .applyKeyedListDeltas(idSelector = { item: User -> item.id })
            .debounceAfterFirst()
            .onEach { pelsavexFlow.emit(it) }
            .launchIn(scope)

        // States with no data or no totalCount are dropped, so idFlow keeps its previous count.
        matchingStates
            .mapNotNull { it.data?.totalCount }
            .onEach { idFlow.emit(it) }
            .launchIn(scope)
    }
}
