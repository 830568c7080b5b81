/*
 * Exposes the user client's data as a hot flow, started on construction, that replays the latest
 * value to each new collector.
 */
package com.braredor.kmm.usecase.current

import com.braredor.kmm.client.UserClient
import com.braredor.kmm.util.asDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class CurrentUserUseCase(
    userClient: UserClient
) {

    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    val flow = userClient.dataFlow
        .onStart {
            // Seeds the flow with the client's current data, so collectors get a value before
            // dataFlow first emits.
            emit(userClient.data)
        }.distinctUntilChanged()
        .flowOn(Dispatchers.asDispatcher())
        .shareIn(
            scope,
            SharingStarted.Eagerly,
            1
        )
}
