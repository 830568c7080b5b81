package com.braredor.kmm.usecase.proxy

import app.common.Identifiable
import app.expand.FrontSourceExpand
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.ElderelSyncUseCase
import com.braredor.kmm.usecase.ElderelUseCase
import com.braredor.kmm.usecase.ElderelUseCase3
import com.braredor.kmm.usecase.StatusUseCase
import com.braredor.kmm.util.keepIfMatchesTarget
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import viewmodel.ScopedViewModel

/**
 * The pending elderel list of the targeted user, as ElderelFlowProxy builds the elderel list: an
 * accepted elderel, a deleted pending request or a deleted suggestion takes its entry off the list
 * and one off the total, until the next list state replaces them. Actions are not filtered by
 * target: an id that is not on the list changes nothing.
 */
class ElderelProxyUseCase(
    targetExpand: Flow<FrontSourceExpand?>,
    targetUserIdFlow: Flow<Int?>,
    elderelPendingListUseCase: ElderelUseCase3,
    elderelActionUseCase: ElderelUseCase,
    elderelPendingActionUseCase: ElderelSyncUseCase,
    elderelSuggestedActionUseCase: StatusUseCase,
    scope: CoroutineScope,
) : ScopedViewModel() {
    /**
     * Replay of 1 lets a late collector get the latest store and the latest total.
     */
    val stateFlow = MutableSharedFlow<DataStore2<*>>(1)
    val indexFlow = MutableSharedFlow<Int>(1)

    init {
        // Drop list states whose request does not match the targeted user id.
        val listState: Flow<DataStore2<DataList>> = elderelPendingListUseCase.stateFlow
            .combine(targetUserIdFlow) { state, targetUserId ->
                state.takeIf { (it.request as? ConfigCountLimit)?.countLimit == targetUserId }
            }
            .keepIfMatchesTarget(targetExpand)
            .shareIn(scope, SharingStarted.Eagerly, 1)

        val removals = merge<DataStore2<*>>(
            elderelActionUseCase.items,
            elderelPendingActionUseCase.state,
            elderelSuggestedActionUseCase.stateFlow,
        ).filter { it.status == DataStatus.SuccessStatus }
            .map { (it.data as? Identifiable)?.uniqueId }

        // Ids taken off since the last list state; a new list state (null) clears them.
        val removedIds = merge(listState.map { null }, removals.map { listOf(it) })
            .runningFold(emptyList<String?>()) { ids, removed -> if (removed == null) emptyList() else ids + removed }

        combine(listState, removedIds) { state, ids ->
            val list = state.data
            val kept = list?.data?.filterNot { (it as? Identifiable)?.uniqueId in ids }
            // Only entries that were on the list count off the total.
            val total = list?.let { max(it.totalCount - (it.data.size - kept.orEmpty().size), 0) }
            DataStore2(
                data = list?.copy(data = kept.orEmpty(), totalCount = total ?: 0),
                status = state.status,
                error = state.error,
                request = state.request
            ) to total
        }.onEach { (state, total) ->
            total?.let { indexFlow.emit(it) }
            stateFlow.emit(state)
        }.launchIn(scope)
    }
}
