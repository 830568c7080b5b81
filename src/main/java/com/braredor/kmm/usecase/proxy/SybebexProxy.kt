/*
 * Turns two state streams of the config sync use case into UI statuses for one target id. Each
 * state is paired with the latest target id and kept only when its request index matches. The
 * result passes through withExpand, is mapped to a status and is re-emitted into its own replaying
 * shared flow. Both pipelines start collecting in the given scope as soon as the proxy is built.
 */
package com.braredor.kmm.usecase.proxy

import com.braredor.kmm.data.config.ConfigIndexed
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.ConfigSyncUseCase
import com.braredor.kmm.util.withExpand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import viewmodel.ScopedViewModel

/**
 * Publishes the two action statuses of the config sync use case for one targeted sybebex.
 */
class SybebexProxy(
    targetExpand: Flow<Any?>,
    targetSybebexIdFlow: Flow<Int?>,
    applicationBSActionUseCase: ConfigSyncUseCase,
    scope: CoroutineScope,
) : ScopedViewModel() {

    /**
     * With replay = 1, a late subscriber gets the latest status at once, which is null until a
     * matching state arrives.
     */
    val actionFlow: MutableSharedFlow<UIStatus?> = MutableSharedFlow(replay = 1)
    val secondActionFlow: MutableSharedFlow<UIStatus?> = MutableSharedFlow(replay = 1)

    init {
        // Only the state whose request index matches the targeted sybebex is kept
        applicationBSActionUseCase.uiStateFlow
            .combine(targetSybebexIdFlow) { dataStore2: DataStore2<*>, sybebexId: Int? ->
                if ((dataStore2.request as? ConfigIndexed)?.index == sybebexId) {
                    dataStore2
                } else {
                    // Null marks a state that belongs to another sybebex.
                    null
                }
            }.withExpand(targetExpand)
            .actionStateFlow
            .onEach { status ->
                actionFlow.emit(status)
            }
            .launchIn(scope = scope)

        // combine runs again whenever either flow emits, so changing the target id re-checks the
        // last side state without waiting for a new one.
        applicationBSActionUseCase.sideUiStateFlow
            .combine(targetSybebexIdFlow) { dataStore2: DataStore2<*>, sybebexId: Int? ->
                if ((dataStore2.request as? ConfigIndexed)?.index == sybebexId) {
                    dataStore2
                } else {
                    null
                }
            }.withExpand(targetExpand)
            .secondActionStateFlow
            .onEach { status ->
                secondActionFlow.emit(status)
            }
            .launchIn(scope = scope)
    }

    // Maps each state to its UI status, starting with no status
    private val Flow<DataStore2<*>>.actionStateFlow: Flow<UIStatus?>
        get() = ActionStateFlow(this).onStart<UIStatus?> { emit(null) }

    /**
     * Prepends null so that each new collection of the source starts with no status.
     */
    private val Flow<DataStore2<*>>.secondActionStateFlow: Flow<UIStatus?>
        get() = SecondActionStateFlow(this).onStart<UIStatus?> { emit(null) }

    private class ActionStateFlow(private val source: Flow<DataStore2<*>>) : Flow<UIStatus> {
        override suspend fun collect(collector: FlowCollector<UIStatus>) {
            // The source is collected anew for each collector of this flow.
            source.collect(ActionStateCollector(collector))
        }
    }

    private class ActionStateCollector(
        private val collector: FlowCollector<UIStatus>,
    ) : FlowCollector<DataStore2<*>> {
        override suspend fun emit(value: DataStore2<*>) {
            // Each state is reduced to the UI status built from its status field; the request is
            // dropped.
            collector.emit(DataStatus.fromDataStatus(value.status))
        }
    }

    private class SecondActionStateFlow(private val source: Flow<DataStore2<*>>) : Flow<UIStatus> {
        override suspend fun collect(collector: FlowCollector<UIStatus>) {
            source.collect(SecondActionStateCollector(collector))
        }
    }

    private class SecondActionStateCollector(
        private val collector: FlowCollector<UIStatus>,
    ) : FlowCollector<DataStore2<*>> {
        override suspend fun emit(value: DataStore2<*>) {
            // Uses the same status conversion as the first pipeline.
            collector.emit(DataStatus.fromDataStatus(value.status))
        }
    }
}
