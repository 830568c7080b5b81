/*
 * Builds the two subscription items shown on a details screen and runs a cancel action on request.
 * The current subscription, the action status and the subscribed flag are combined into an info
 * item and a button state. That pair is replayed to readers through a one-slot shared flow. Each
 * non-null user id triggers a subscription load. Events from a RefreshTrigger handed to observe
 * cancel the latest subscription id.
 */
package com.braredor.kmm.feature.subscription.details.item

import app.settings.extend.ExtendButtonStateBuilder
import app.subscription.SubscriptionItem
import com.braredor.kmm.client.user.UserSubscriptionManager
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.usecase.SubscriptionUseCase
import com.braredor.kmm.usecase.SubscriptionUseCase2
import com.braredor.kmm.usecase.current.BasicUserState
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.withLatestFrom
import period.PeriodBuilder
import viewmodel.ScopedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class SubscriptionItemViewModel(
    currentUserIdUseCase: BasicUserState,
    subscriptionActionUseCase: SubscriptionUseCase,
    subscriptionItemUseCase: SubscriptionUseCase2,
    userSubscriptionManager: UserSubscriptionManager,
    infoFactory: PeriodBuilder,
    actionFactory: ExtendButtonStateBuilder
) : ScopedViewModel() {

    /**
     * A replay of 1 lets a collector that arrives late get the last built list at once.
     */
    private val items = MutableSharedFlow<List<SubscriptionItem>>(1)

    /**
     * With no replay or buffer, each emit waits until the cancel pipeline below has taken the
     * event.
     */
    private val reloadSignal = MutableSharedFlow<Unit>()

    init {
        combine(
            userSubscriptionManager.subscriptionFlow,
            subscriptionActionUseCase.state
                .map { DataStatus.toUiStatus(it.status) }
                // emits null first so combine does not wait for an action status
                .onStart<UIStatus?> { emit(null) },
            userSubscriptionManager.subscribedFlow
        ) { sub, ds, sbd ->
            listOf(
                infoFactory.build(
                    sub,
                    sub?.plan
                ),
                actionFactory.createButtonState(
                    sub,
                    ds,
                    sbd
                )
            )
        }
            .distinctUntilChanged()
            .onEach {
                // Only a list that differs from the one before reaches here, so collectors skip
                // repeats.
                items.emit(it)
            }
            .launchIn(scope)

        // Null ids are skipped, and each new id reloads the subscription with the default expand
        // set.
        currentUserIdUseCase.state.filterNotNull().onEach {
            subscriptionItemUseCase(
                SubscriptionConfigs.GetParams(
                    userId = it,
                    expand = SubscriptionConfigs.defaultExpand
                )
            )
        }.launchIn(scope)

        // Each event is paired with the latest subscription id, so nothing is cancelled while that
        // id is null.
        reloadSignal.withLatestFrom(
            userSubscriptionManager.subscriptionFlow
                .map { it?.id }
        ) { _, s -> s }
            .filterNotNull()
            .onEach { id ->
                subscriptionActionUseCase(SubscriptionConfigs.CancelParams(id))
            }.launchIn(scope)
    }

    fun observe(
        input: RefreshTrigger
    ) = object : ItemFlowSource {
        override val flow: Flow<List<SubscriptionItem>> = items
    }.also {
        // Every call to observe starts another forwarding collector, so two calls send each
        // trigger event twice.
        input.eventFlow.onEach {
            reloadSignal.emit(it)
        }.launchIn(scope)
    }

    class RefreshTrigger {
        private val scope = CoroutineScope(asDispatcher(Dispatchers) + SupervisorJob())

        private val events = MutableSharedFlow<Unit>()

        val eventFlow: Flow<Unit> = events

        /**
         * Callers need no coroutine, since the emit runs in a new one that suspends until
         * collectors of eventFlow take it.
         */
        fun trigger() {
            scope.launch {
                events.emit(Unit)
            }
        }
    }

    interface ItemFlowSource {
        val flow: Flow<List<SubscriptionItem>>
    }
}
