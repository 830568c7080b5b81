/*
 * Wraps a DebugRepository with its own coroutine scope, whose SupervisorJob keeps one failed child
 * from cancelling others.
 */
package com.braredor.kmm.usecase

import com.braredor.kmm.util.asDispatcher
import app.repository.debug.DebugRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DebugUseCase(private val debugRepository: DebugRepository) {

    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
}
