/*
 * Narrows a use case's item state and four action result streams to the sybebex whose request
 * index equals the latest target id, and republishes them through five replaying shared flows. The
 * item state is shared once, then combined with the newest data from itself or any action result,
 * so itemFlow carries fresh data alongside the item state's status, error and request. Each action
 * stream is separately mapped to a UI status that starts as null. Every pipeline is launched from
 * the constructor, so the flows fill only while the given scope is active.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import com.braredor.kmm.data.config.ConfigIndexed
import com.braredor.kmm.usecase.proxy.StatusMapper
import com.braredor.kmm.usecase.SybebexUseCase2 as BelviNexUseCase
import com.braredor.kmm.usecase.SybebexUseCase
import com.braredor.kmm.util.adaptThird
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.debounceAfterFirst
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
import kotlinx.coroutines.flow.shareIn
import viewmodel.ScopedViewModel

/**
 * Exposes, for one targeted sybebex, its item state and the UI status of each action request.
 * All collection runs in the given scope until that scope is cancelled.
 */
class SybebexActionProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    targetSybebexIdFlow: Flow<Int?>,
    belviNexUseCase: BelviNexUseCase,
    sybebexActionUseCase: SybebexUseCase,
    scope: CoroutineScope
) : ScopedViewModel() {

    /**
     * Each flow replays its last value to a new collector: itemFlow receives DataStore2 values,
     * the other four mapped statuses or null.
     */
    val itemFlow: MutableSharedFlow<Any?> = MutableSharedFlow(1)
    val actionFlow: MutableSharedFlow<Any?> = MutableSharedFlow(1)
    val deleteFlow: MutableSharedFlow<Any?> = MutableSharedFlow(1)
    val updateFlow: MutableSharedFlow<Any?> = MutableSharedFlow(1)
    val createFlow: MutableSharedFlow<Any?> = MutableSharedFlow(1)

    init {

        // Item state restricted to the targeted sybebex, shared so it can be re-combined below
        val itemState = belviNexUseCase.stateFlow.combine(targetSybebexIdFlow) { it, target ->
            when ((it.request as? ConfigIndexed)?.index) {
                // A state whose request is not ConfigIndexed has a null index, so it passes only
                // while the target id is null; index 3 passes with target 3 and becomes null with
                // target 5.
                target -> it
                else -> null
            }
        }.keepIfMatchesTarget(targetExpand)
            .shareIn(scope, SharingStarted.Eagerly, 1)

        // Only states carrying non-null data feed the merged data stream.
        val item = itemState
            .mapNotNull { it.data }

        // The combine below emits nothing until itemState and at least one of these data sources
        // have each emitted once.
        val actionResult = merge(
            sybebexActionUseCase.sybebexFlow,
            sybebexActionUseCase.sittersFlow,
            sybebexActionUseCase.alertsFlow,
            sybebexActionUseCase.configFlow
        ).keepIfMatchesTarget(targetExpand)
            .adaptThird<Any>()
            .mapNotNull { it.data }

        // The latest data from the item or any action replaces the data of the shared item state
        itemState.combine(merge(item, actionResult)) { state, data ->
            DataStore2(data, state.status, state.error, state.request)
        }
            .debounceAfterFirst()
            .onEach { itemFlow.emit(it) }
            .launchIn(scope)

        // The configFlow status goes to updateFlow, alertsFlow to createFlow, sybebexFlow to
        // actionFlow and sittersFlow to deleteFlow; onStart makes each flow hold null before any
        // request for the target arrives.
        sybebexActionUseCase.configFlow.combine(targetSybebexIdFlow) { it, target ->
            when ((it.request as? ConfigIndexed)?.index) {
                target -> it
                else -> null
            }
        }.keepIfMatchesTarget(targetExpand)
            .map { StatusMapper.toUIStatus(it.status) }
            .onStart { emit(null) }
            .onEach { updateFlow.emit(it) }
            .launchIn(scope)

        sybebexActionUseCase.alertsFlow.combine(targetSybebexIdFlow) { it, target ->
            when ((it.request as? ConfigIndexed)?.index) {
                target -> it
                else -> null
            }
        }.keepIfMatchesTarget(targetExpand)
            .map { StatusMapper.toUIStatus(it.status) }
            .onStart { emit(null) }
            .onEach { createFlow.emit(it) }
            .launchIn(scope)

        // The if gives the same result as the when above, so a null index also matches a null
        // target here.
        sybebexActionUseCase.sybebexFlow.combine(targetSybebexIdFlow) { it, target ->
            if ((it.request as? ConfigIndexed)?.index == target)  it else null
        }.keepIfMatchesTarget(targetExpand)
            .map { StatusMapper.toUIStatus(it.status) }
            .onStart { emit(null) }
            .onEach { actionFlow.emit(it) }
            .launchIn(scope)

        sybebexActionUseCase.sittersFlow.combine(targetSybebexIdFlow) { it, target ->
            if ((it.request as? ConfigIndexed)?.index == target)  it else null
        }.keepIfMatchesTarget(targetExpand)
            .map { StatusMapper.toUIStatus(it.status) }
            .onStart { emit(null) }
            .onEach { deleteFlow.emit(it) }
            .launchIn(scope)
    }
}
