/*
 * Turns the latest community action and the load statuses of matching use-case entries into a
 * replayed stream of ReversibleElderelData. bindInput sets the count limit and starts copying
 * actions into resultFlow. The init pipeline filters items and requests by that count, maps each
 * to a UI status and combines them with the latest action through the mapper. Nothing is emitted
 * until bindInput has supplied at least one action.
 */
package com.braredor.kmm.feature.community.action.item.reversible.elderel

import app.model.CommunityAction
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.ElderelUseCase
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

class ElderelActionHandler(
    elderelActionUseCase: ElderelUseCase,
    elderelFactory: ReversibleElderelMapper
) : ScopedViewModel(){
    /**
     * Replay of one lets a collector that subscribes after bindInput still get the last mapped
     * value.
     */
    private val actionFlow = MutableSharedFlow<ReversibleElderelData>(replay = 1)
    private val countFlow = MutableSharedFlow<Int>(replay = 1)
    private val resultFlow = MutableSharedFlow<CommunityAction>(replay = 1)
    private var actionJob: Job? = null

    class ActionInput(val count: Int, val actionFlow: Flow<CommunityAction>)

    init {
        // Keep only the entries whose request carries the current count limit
        val itemsFiltered = elderelActionUseCase.items.combine(countFlow) {
            // An entry whose limit differs from the current count becomes null and is dropped, so
            // the status stays at the last matching entry.
            data, count ->
            data.takeIf { (it.request as? ConfigCountLimit)?.countLimit == count }
        }
            .filterNotNull()
        /**
         * The leading null lets the combine below emit before any matching item arrives, instead
         * of waiting for all three sources.
         */
        val itemsStatuses = itemsFiltered.map { it.status.toUiStatus() }.onStart<UIStatus?> { emit(null) }
        val tempFiltered = elderelActionUseCase.requests.combine(countFlow) {
            data, count ->
            data.takeIf { (it.request as? ConfigCountLimit)?.countLimit == count }
        }
            .filterNotNull()
        val tempStatuses = tempFiltered.map { it.status.toUiStatus() }.onStart<UIStatus?> { emit(null) }

        /**
         * Runs for the handler's whole scope; mapped values equal to the previous one are
         * suppressed.
         */
        combine(resultFlow, itemsStatuses, tempStatuses) {
            result, itemStatus, tempStatus ->
            elderelFactory.map(result, itemStatus, tempStatus)
            }
            .distinctUntilChanged()
            .onEach {
                actionFlow.emit(it)
            }.launchIn(scope)
    }


    fun bindInput(input: ActionInput): ActionFlowSource {
        // The count is emitted asynchronously, so it may arrive after this method returns.
        scope.launch {
            countFlow.emit(input.count)
        }
        // Cancelling the earlier job means only the newest input's actions reach resultFlow.
        actionJob?.cancel()
        actionJob = input.actionFlow.onEach {
            resultFlow.emit(it)
        }.launchIn(scope)

        // Every call exposes the same shared flow, not a per-input one.
        return object : ActionFlowSource {
            override val actionFlow: Flow<ReversibleElderelData> = this@ElderelActionHandler.actionFlow
        }
    }

    interface ActionFlowSource {
        val actionFlow: Flow<ReversibleElderelData>
    }

}
