/*
 * Republishes pending-request emissions on itemFlow, but only those whose request's countLimit
 * equals the current target user id. Each kept item then passes through target-expand matching,
 * de-duplication by user id and debouncing. Collection begins in the given scope when the object
 * is constructed.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import app.model.User
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.PendingRequestsUseCase
import com.braredor.kmm.util.distinctByKey
import com.braredor.kmm.util.keepIfMatchesTarget
import com.braredor.kmm.util.debounceAfterFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import viewmodel.ScopedViewModel

class EnterpriseListProxy(
    targetExpand : Flow<FrontSourceExpand?>,
    targetUserIdFlow: Flow<Int?>,
    enterpriseListUseCase: PendingRequestsUseCase,
    scope: CoroutineScope
) : ScopedViewModel() {
    val itemFlow = MutableSharedFlow<DataStore2<*>>(replay = 1)

    init {
        // combine emits nothing until both requestsFlow and targetUserIdFlow have emitted, then
        // reruns on either change, so a new target id re-checks the last request.
        combine(
            enterpriseListUseCase.requestsFlow,
            targetUserIdFlow
        ) { data, targetUserId ->
            // Keep the item only when it belongs to the targeted user
            val targetId = (data.request as? ConfigCountLimit)?.countLimit
            // A mismatch yields null rather than data; equality also holds when both ids are null.
            if (targetId != targetUserId) return@combine null
            data
        }.keepIfMatchesTarget(
            targetExpand
        ).distinctByKey { entity: User ->
            entity.id
        }.debounceAfterFirst()
            .onEach {
                itemFlow.emit(it)
            }.launchIn(scope)
    }
}
