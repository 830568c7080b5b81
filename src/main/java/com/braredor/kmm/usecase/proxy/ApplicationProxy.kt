/*
 * Exposes one application's item state and two action statuses as replayed UI flows. Each use-case
 * flow is combined with targetApplicationIdFlow, keeping an update only when its request is a
 * ConfigTimeout whose timeout equals the current id, then passing it through keepIfMatchesTarget
 * with targetExpand. Item updates go to itemEvents, resource statuses to expandEvents and config
 * statuses to actionEvents, all collected in the given scope.
 */
package com.braredor.kmm.usecase.proxy

import app.expand.FrontSourceExpand
import app.model.Application2
import com.braredor.kmm.data.config.ConfigTimeout
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.ConfigUpdateUseCase
import com.braredor.kmm.usecase.ResourceConfigUseCase
import com.braredor.kmm.util.adaptThird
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
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus

class ApplicationProxy(
    targetExpand: Flow<FrontSourceExpand?>,
    targetApplicationIdFlow: Flow<Int?>,
    applicationItemUseCase: ConfigUpdateUseCase,
    applicationPAActionUseCase: ResourceConfigUseCase,
    scope: CoroutineScope
) : ScopedViewModel() {
    /**
     * A replay of 1 gives late collectors the most recent value, including null.
     */
    val itemEvents = MutableSharedFlow<DataStore2<Application2>?>(1)
    /**
     * Unlike the event flows, this maps every item-use-case state regardless of the target id.
     */
    val items = applicationItemUseCase.state.map { it.status.toUiStatus() }
    val expandEvents = MutableSharedFlow<UIStatus?>(1)
    val actionEvents = MutableSharedFlow<UIStatus?>(1)

    init {
        // With a current id of 5, an update whose timeout is 5 passes and one with 7 becomes null;
        // eager sharing with replay 1 lets the result be collected twice below while the upstream
        // runs once.
        applicationItemUseCase.state.combine(
            targetApplicationIdFlow
        ) { update, applicationId ->
            if ((update.request as? ConfigTimeout)?.timeout == applicationId) {
                // Type erasure leaves this cast unchecked, so it relies on matching item updates
                // carrying Application2 data.
                @Suppress("UNCHECKED_CAST") (update as DataStore2<Application2>)
            } else null
        }.keepIfMatchesTarget(targetExpand).shareIn(scope, SharingStarted.Eagerly, 1).let { shared ->
            (shared to merge(
                shared.mapNotNull { it.data },
                merge(
                    applicationPAActionUseCase.resourceFlow,
                    applicationPAActionUseCase.configFlow
                ).combine(
                    targetApplicationIdFlow
                ) { update, applicationId ->
                    if ((update.request as? ConfigTimeout)?.timeout == applicationId) {
                        // Null data is dropped afterwards, so only a real application can replace
                        // the item's data.
                        update
                    } else null
                }.keepIfMatchesTarget(
                    targetExpand
                ).adaptThird<Application2>().mapNotNull { it.data }
            ))
        }.run {
            // Replace the item's data with the latest data from either source
            first.combine(second) { update, app ->
                update.copy(data = app)
            }
        }.debounceAfterFirst().onEach {
            // combine emits only after both sides have produced a value.
            itemEvents.emit(it)
        }.launchIn(scope)
        // onStart emits null first, so expandEvents holds a value before any matching resource
        // update.
        applicationPAActionUseCase.resourceFlow.combine(
            targetApplicationIdFlow
        ) { update, applicationId ->
            if ((update.request as? ConfigTimeout)?.timeout == applicationId) {
                update
            } else null
        }.keepIfMatchesTarget(targetExpand).map<DataStore2<*>, UIStatus?> { it.status.toUiStatus() }.onStart { emit(null) }.onEach {
            expandEvents.emit(it)
        }.launchIn(scope)
        // Same filtering as above, feeding configFlow statuses into actionEvents.
        applicationPAActionUseCase.configFlow.combine(
            targetApplicationIdFlow
        ) { update, applicationId ->
            if ((update.request as? ConfigTimeout)?.timeout == applicationId) {
                update
            } else null
        }.keepIfMatchesTarget(targetExpand).map<DataStore2<*>, UIStatus?> { it.status.toUiStatus() }.onStart { emit(null) }.onEach {
            actionEvents.emit(it)
        }.launchIn(scope)
    }
}
