/*
 * Republishes friend request states whose request's countLimit equals the latest target user id
 * into targetFlow, after keepIfMatchesTarget, applyKeyedListDeltas keyed by User.id and
 * debounceAfterFirst; the chain starts in init and runs in the given scope.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import com.braredor.kmm.data.config.ConfigCountLimit as ExpandableParams
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.FriendRequestUseCase
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.applyKeyedListDeltas
import com.braredor.kmm.util.debounceAfterFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodel.ScopedViewModel
import app.model.User

/**
 * Re-emits the facebook list state whose request belongs to the target user.
 */
class FacebookTargetProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    targetUserIdFlow: Flow<Int>,
    facebookListUseCase: FriendRequestUseCase,
    scope: CoroutineScope,
): ScopedViewModel() {

    /**
     * Replay of 1 hands a collector that subscribes late the latest state at once.
     */
    val targetFlow = MutableSharedFlow<DataStore2<*>>(replay = 1)

    init {
        // Reruns the check whenever a state or the id changes, once both have emitted; a request
        // that is not a ConfigCountLimit, or a countLimit of 7 against id 5, yields null.
        facebookListUseCase.requests
            .combine(targetUserIdFlow) { state, id ->
                // Only keep states whose request targets the current user
                if ((state.request as? ExpandableParams)?.countLimit == id) state else null
            }
            .keepIfMatchesTarget(targetExpand)
            .applyKeyedListDeltas(idSelector = { user: User -> user.id })
            .debounceAfterFirst()
            .onEach { targetFlow.emit(it) }
            .launchIn(scope)
    }
}
