/*
 * Builds the subscription button's state for the settle page from the input flows. createFlows
 * derives request params and busy, done and card-config flags, passes them through the transformer
 * classes to the three factory properties, and folds the card-add and subscribe-button states into
 * one debounced button flow. The shareIn flows start at once in the given scope and run until it
 * is cancelled.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.settle.button

import app.subscription.settle.CardAddUIFactory
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.randomUuid
import com.braredor.kmm.util.withLatestFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import model.Discount
import app.model.PaymentIntent
import app.model.Plan
import app.payment.repository.PaymentInputMapper
import app.subscription.ui.SubscribeButtonUIFactory

interface SettleButtonDeps {
    /**
     * Reached through ButtonStateTransformer to merge both UI states into the button value.
     */
    val settleProcessor: SettleButtonFactory
    /**
     * Reached through PaymentSubmitTransformer, and only when a card state exists.
     */
    val submitProcessor: SubscribeButtonUIFactory
    val cardProcessor: CardAddUIFactory

    /**
     * Each call starts new eager shared collections in scope, so two calls on one scope collect
     * the inputs twice.
     */
    fun createFlows(
        input: SettleButtonInput,
        scope: CoroutineScope,
    ): SettleButtonOutput {
        // The leading null lets every combine that reads it emit before a real intent arrives;
        // replay 1 serves late collectors.
        val paymentIntent =
            input.paymentIntent()
                .onStart { emit(null) }
                .flowOn(Dispatchers.asDispatcher())
                .shareIn(scope, SharingStarted.Eagerly, 1)

        val discount = input.discount()
        // Starts with null so builtParams can emit before any discount arrives.
        val discountCode =
            flow<String?> { discount.collect(CodeMapCollector(this)) }
                .onStart { emit(null) }

        val plan = input.plan()
        val planId =
            flow<String?> { plan.collect(ReasonMapCollector(this)) }
                .onStart { emit(null) }

        val settleStatus = input.settleStatus()
        val settleFinished = flow<UIStatus?> { settleStatus.collect(StatusFilterCollector(this)) }

        // A new request key is generated on start and after every settle attempt that ends in error or success
        val requestKey =
            flow<String> { settleFinished.collect(ConstantStringCollector(this)) }
                .onStart { emit(randomUuid()) }

        // Recomputed on any input change; for example, a settle ERROR makes a new key, so the
        // params change even with the same intent, plan and code. Results equal to the previous
        // one are dropped.
        val builtParams =
            combine(
                paymentIntent,
                planId,
                discountCode,
                requestKey,
            ) { intent, stripeId, code, key ->
                PaymentInputMapper().toPostSubscriptionParams(intent, stripeId, code, key)
            }.distinctUntilChanged()
                .flowOn(Dispatchers.asDispatcher())
                .shareIn(scope, SharingStarted.Eagerly, 1)

        val savedCardConfig =
            input.savedCardConfig()
                .flowOn(Dispatchers.asDispatcher())
                .shareIn(scope, SharingStarted.Eagerly, 1)

        val cardConfigStatus = input.cardConfigStatus()
        // Only the first SUCCESS passes distinctUntilChanged, since every later one equals it; it
        // becomes the builtParams value handed to the lambda, and a null value is dropped.
        val paramsOnCardConfigSuccess =
            flow<UIStatus?> { cardConfigStatus.collect(SuccessFilterCollector(this)) }
                .distinctUntilChanged()
                .withLatestFrom(builtParams) { _, params -> params }
                .filterNotNull()

        // Replay 1 gives subscriptionRequested and the subscriptionParams output the same latest
        // request.
        val subscriptionRequest =
            merge(input.subscriptionParams(), paramsOnCardConfigSuccess)
                .flowOn(Dispatchers.asDispatcher())
                .shareIn(scope, SharingStarted.Eagerly, 1)

        // Shared by both UI combines; it has no start value.
        val cardState =
            input.cardState()
                .flowOn(Dispatchers.asDispatcher())
                .shareIn(scope, SharingStarted.Eagerly, 1)

        val cardConfigSaved = flow<Boolean> { savedCardConfig.collect(ConfigPresenceCollector(this)) }
        val cardConfigLoadingStatus = input.cardConfigStatus()
        // False at start, then true on every saved config emission, null included, and true or
        // false as the card config status enters or leaves LOADING.
        val cardConfigFlag =
            merge(
                cardConfigSaved,
                flow<Boolean> { cardConfigLoadingStatus.collect(LoadingSignalCollector(this)) }
                    .distinctUntilChanged(),
            ).onStart { emit(false) }

        val subscriptionStatus = input.subscriptionStatus()
        val subscriptionSucceeded =
            flow<Boolean> { subscriptionStatus.collect(SuccessSignalCollector(this)) }
                .distinctUntilChanged()
                .onStart { emit(false) }

        val cardConfig = input.cardConfig()
        // Waits for both cardState and cardConfig, the two inputs that have no start value.
        val cardAddUi =
            combine(
                paymentIntent,
                cardState,
                cardConfigFlag,
                subscriptionSucceeded,
                cardConfig,
                CardFormTransformer(this),
            ).distinctUntilChanged()

        // True for every request, including the replayed latest one.
        val subscriptionRequested = flow<Boolean> { subscriptionRequest.collect(CardSelectionCollector(this)) }

        val settleStatusFromStart = input.settleStatus().onStart { emit(null) }
        // Its leading null is dropped by the filter, so only real non-success settle statuses
        // emit.
        val settlePending = flow<UIStatus?> { settleStatusFromStart.collect(NonSuccessFilterCollector(this)) }
        val settleErrorStatus = input.settleStatus()
        val settleFailed = flow<UIStatus?> { settleErrorStatus.collect(ErrorFilterCollector(this)) }
        val subscriptionStatusFromStart = input.subscriptionStatus().onStart { emit(null) }
        val processingStatusFromStart = input.processingStatus().onStart { emit(null) }
        // Starts false; for example, processing LOADING gives true and a following processing
        // SUCCESS gives false. A settle ERROR passes both settle branches, one mapping it to true
        // and one to false, and every subscription request adds a true outside the de-duplication.
        val isBusy =
            merge(
                merge(
                    flow<Boolean> { settlePending.collect(AlwaysTrueCollector(this)) },
                    flow<Boolean> { settleFailed.collect(AlwaysFalseCollector(this)) },
                    flow<Boolean> { subscriptionStatusFromStart.collect(LoadingFlagCollector(this)) },
                    flow<Boolean> { processingStatusFromStart.collect(LoadingStatusCollector(this)) },
                ).distinctUntilChanged(),
                subscriptionRequested,
            ).onStart { emit(false) }

        val subscriptionSuccessStatus = input.subscriptionStatus()
        val subscriptionDone = flow<Boolean> { subscriptionSuccessStatus.collect(SuccessFlagCollector(this)) }
        val paymentIntentUpdates = input.paymentIntent()
        // Reads input.paymentIntent() without the leading null; the latest emission of either
        // source decides, so a later non-success status turns true back to false.
        val isDone =
            merge(
                flow<Boolean> { paymentIntentUpdates.collect(SucceededFlagCollector(this)) },
                subscriptionDone,
            ).distinctUntilChanged()
                .onStart { emit(false) }

        // Only cardState can hold it back, because the other inputs start with a value; a null
        // cardState yields null.
        val subscribeButtonUi =
            combine(
                paymentIntent,
                cardState,
                isBusy,
                isDone,
                builtParams,
                PaymentSubmitTransformer(this),
            ).distinctUntilChanged()

        // debounce(16L) emits only after 16 ms without a newer value, so a burst of changes yields
        // only its last state.
        val buttonState =
            combine(cardAddUi, subscribeButtonUi, ButtonStateTransformer(this))
                .debounce(16L)
                .distinctUntilChanged()

        // Each buttonUi collector runs its own copy of the unshared combines on top of the shared
        // flows.
        return object : SettleButtonOutput {
            private val button = buttonState.flowOn(Dispatchers.asDispatcher())
            private val events = input.events().flowOn(Dispatchers.asDispatcher())

            override fun buttonUi(): Flow<Any?> = button

            // Hands out the shared flow itself, so collectors get the latest request replayed.
            override fun subscriptionParams(): SharedFlow<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?> =
                subscriptionRequest

            override fun savedCardConfig(): SharedFlow<CardConfig.ConfigValue?> = savedCardConfig
        }
    }

    /** The call form the settle page uses. */
    fun createViewState(input: SettleButtonContract.Input, scope: CoroutineScope): SettleButtonContract.ViewState =
        viewStateOf(createFlows(input, scope))

    /**
     * settleStatus, paymentIntent, cardConfigStatus and subscriptionStatus are called more than
     * once in createFlows, and each returned flow feeds its own chain.
     */
    interface SettleButtonInput {
        fun settleStatus(): Flow<UIStatus?>

        fun paymentIntent(): Flow<PaymentIntent?>

        fun processingStatus(): Flow<UIStatus?>

        fun plan(): Flow<Plan?>

        fun discount(): Flow<Discount?>

        fun cardConfigStatus(): Flow<UIStatus?>

        fun cardConfig(): Flow<CardConfig.ConfigValue?>

        fun savedCardConfig(): Flow<CardConfig.ConfigValue?>

        fun subscriptionParams(): Flow<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?>

        fun subscriptionStatus(): Flow<UIStatus?>

        fun cardState(): Flow<CreditCardContract.CardState?>

        fun events(): Flow<Any?>
    }

    /**
     * What createFlows returns; subscriptionParams and savedCardConfig are backed by shared flows.
     */
    interface SettleButtonOutput {
        fun buttonUi(): Flow<Any?>

        fun subscriptionParams(): Flow<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams?>

        fun savedCardConfig(): Flow<CardConfig.ConfigValue?>
    }
}

/** The settle button's factories under the name its view model implements. */
typealias PostSettleButton = SettleButtonDeps
