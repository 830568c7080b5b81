/*
 * Gathers the outputs of the subscription post screen's parts into one view model, so screen code
 * can collect them from a single place. Each observe method takes a source flow and a scope. It
 * collects the source with the upstream running on Dispatchers.IO and re-emits every value into
 * one of the private replaying shared flows. The `flows` object exposes those shared flows
 * read-only as untyped streams. SettleState narrows three of them to typed flows for the settle
 * page. The observe calls must run before values can appear downstream, and each call starts
 * collectors that live only as long as the given scope.
 */
package com.braredor.feature.payment.subscription.post

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleCoroutineScope
import model.Discount
import app.payment.flow.FlowFactory
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPage
import com.braredor.kmm.feature.payment.subscription.post.page.message.board.MessageBoard
import com.braredor.kmm.feature.payment.subscription.post.page.message.next.MessageStore
import com.braredor.kmm.feature.payment.subscription.post.page.plan.board.BoardStore
import com.braredor.kmm.feature.payment.subscription.post.page.plan.panel.PlanPanel
import com.braredor.kmm.feature.payment.subscription.post.page.settle.board.SettleBoard
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarComponent
import com.braredor.util.LocaleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.locale.Locale2
import app.model.Plan

class SubscriptionPostViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * With replay = 1, a collector that subscribes late still gets the latest value at once. While
     * nobody collects, emit does not suspend and only replaces the cached value.
     */
    private val resultFlow = MutableSharedFlow<Any?>(replay = 1)
    private val planFlow = MutableSharedFlow<Any?>(replay = 1)
    private val panelFlow = MutableSharedFlow<Any?>(replay = 1)
    private val pageFlow = MutableSharedFlow<Any?>(replay = 1)
    private val planPanelFlow = MutableSharedFlow<Any?>(replay = 1)
    private val settleFlow = MutableSharedFlow<Any?>(replay = 1)
    private val topbarFlow = MutableSharedFlow<Any?>(replay = 1)
    private val messageFlow = MutableSharedFlow<Any?>(replay = 1)
    private val nextFlow = MutableSharedFlow<Any?>(replay = 1)
    private val outputFlow = MutableSharedFlow<Any?>(replay = 1)
    private val creditFlow = MutableSharedFlow<Any?>(replay = 1)
    private val creditCardFlow = MutableSharedFlow<Any?>(replay = 1)
    /**
     * The locale is read once, when this property is initialised. The flow is cold, so every
     * collector gets that same single value, even if the locale changes later.
     */
    private val backFlow = flowOf(LocaleProvider.currentLocale())
    private val showMessageFlow = MutableSharedFlow<Any?>(replay = 1)
    private val pageOutputFlow = MutableSharedFlow<Any?>(replay = 1)

    private val savedState = Bundle()

    /**
     * Each Unit from back goes into pageFlow, which also takes topbar wording from observeTopbar.
     * Collectors of pageFlow cannot tell which source a value came from.
     */
    fun observeBack(
        back: Flow<Unit>,
        scope: CoroutineScope
    ) {
        // flowOn moves only the onEach step and its source onto IO. launchIn starts the collection
        // as a job of scope, so cancelling scope stops forwarding. Calling this method twice with
        // the same flow starts two collectors, and each value is then emitted twice.
        back.onEach {
            pageFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observeResult(
        result: Flow<Discount>,
        scope: CoroutineScope
    ) {
        result.onEach {
            resultFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observeCreditCard(
        output: CreditCardContract.CreditCardState,
        scope: LifecycleCoroutineScope
    ) {
        // The payment method and the card state are collected by two separate jobs. No ordering
        // holds between a value in creditFlow and one in creditCardFlow.
        output.paymentMethod.onEach {
            creditFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )

        output.cardState.onEach {
            creditCardFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observePageOutput(
        output: SubscriptionPostPage.PostPageOutput,
        scope: CoroutineScope
    ) {
        // All four page outputs go into four different shared flows, each with its own job. A
        // consumer that combines them must not assume the order they arrive in.
        output.latestState.onEach {
            panelFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )

        output.commands.onEach {
            settleFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )

        output.lastAction.onEach {
            showMessageFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )

        output.errors.onEach {
            pageOutputFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observeMessageBoard(
        output: MessageBoard.MessageBoardOutput,
        scope: LifecycleCoroutineScope
    ) {
        output.flow.onEach {
            topbarFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observeNextMessage(
        output: MessageStore.MessageFlows,
        scope: LifecycleCoroutineScope
    ) {
        // The preference write happens on IO before the value is forwarded, and it happens again
        // for every primary value. If the write were moved after the emit, a suspended emit would
        // delay it.
        output.getPrimary().onEach {
            // Don't show the message again
            getApplication<Application>().getSharedPreferences("com.braredor.cloud", 0).edit().let {
                it.putBoolean("show_message", false)
                it.apply()
            }
        }.onEach {
            // This value lands in the same flow as the plan panel's priceFlow, so planPanelFlow
            // mixes values from both sources.
            planPanelFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observePlanBoard(
        output: BoardStore.BoardFlow,
        scope: LifecycleCoroutineScope
    ) {
        output.getFlow().onEach {
            messageFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observePlanPanel(
        output: PlanPanel.PlanPanelUiState,
        scope: CoroutineScope
    ) {
        // Header values go into planFlow. SettleState.planFlow later keeps only those that are
        // Plan instances.
        output.headerFlow.onEach {
            planFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )

        output.priceFlow.onEach {
            planPanelFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observeSettleBoard(
        output: SettleBoard.SettleBoardOutput,
        scope: LifecycleCoroutineScope
    ) {
        output.flow().onEach {
            nextFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observeTopbar(
        output: TopbarComponent.TopbarOutputFlows,
        scope: CoroutineScope
    ) {
        output.wordingFlow.onEach {
            pageFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    fun observeOutput(
        output: FlowFactory.FlowHolder,
        scope: CoroutineScope
    ) {
        output.flow.onEach {
            outputFlow.emit(it)
        }.flowOn(
            Dispatchers.IO
        ).launchIn(
            scope
        )
    }

    // The call forms the settle page uses.
    fun bindCreditCard(output: CreditCardContract.CreditCardState, scope: LifecycleCoroutineScope) =
        observeCreditCard(output, scope)

    /**
     * Only forwards to observeSettleBoard, so settle board values end up in nextFlow.
     */
    fun bindBoard(output: SettleBoard.SettleBoardOutput, scope: LifecycleCoroutineScope) =
        observeSettleBoard(output, scope)

    /** The settle page's inputs, typed: the discount, the selected plan and the locale. */
    val state = SettleState()

    /**
     * Properties initialise in declaration order, and `state` is created after every shared flow
     * above. If `state` moved above them, these initialisers would read null backing fields and
     * throw.
     */
    inner class SettleState {
        // The unchecked cast lets null through as null. A non-Discount value would throw a
        // ClassCastException, but only observeResult writes here, and it only passes Discount
        // values.
        val discountFlow: Flow<Discount?> = resultFlow.map { it as Discount? }
        // mapNotNull with a safe cast drops non-Plan values instead of failing. For example, if
        // headerFlow emits a String and then a Plan, only the Plan reaches collectors.
        val planFlow: Flow<Plan> = this@SubscriptionPostViewModel.planFlow.mapNotNull { it as? Plan }
        // This is the same cold single-value flow as backFlow, so it completes after one locale.
        val localeFlow: Flow<Locale2> = backFlow
    }

    /**
     * Every getter returns the same shared flow instance each time. All collectors therefore share
     * one replay cache and see the same latest value.
     */
    val flows = object : PostFlows {

        override val resultFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.resultFlow

        override val planFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.planFlow

        override val pageFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.pageFlow

        override val planPanelFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.planPanelFlow

        override val panelFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.panelFlow

        override val settleFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.settleFlow

        override val topbarFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.topbarFlow

        override val messageFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.messageFlow

        override val nextFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.nextFlow

        override val outputFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.outputFlow

        override val creditFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.creditFlow

        override val creditCardFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.creditCardFlow

        override val backFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.backFlow

        override val showMessageFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.showMessageFlow

        override val pageOutputFlow: Flow<Any?>
            get() = this@SubscriptionPostViewModel.pageOutputFlow
    }

    /**
     * Every stream is typed Any?, so consumers must cast. Only SettleState offers typed access,
     * and it does so for the discount, plan and locale only.
     */
    interface PostFlows {
        val resultFlow: Flow<Any?>
        val planFlow: Flow<Any?>
        val pageFlow: Flow<Any?>
        val planPanelFlow: Flow<Any?>
        val panelFlow: Flow<Any?>
        val settleFlow: Flow<Any?>
        val topbarFlow: Flow<Any?>
        val messageFlow: Flow<Any?>
        val nextFlow: Flow<Any?>
        val outputFlow: Flow<Any?>
        val creditFlow: Flow<Any?>
        val creditCardFlow: Flow<Any?>
        val backFlow: Flow<Any?>
        val showMessageFlow: Flow<Any?>
        val pageOutputFlow: Flow<Any?>
    }
}
