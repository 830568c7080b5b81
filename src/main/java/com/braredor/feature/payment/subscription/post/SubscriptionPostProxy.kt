package com.braredor.feature.payment.subscription.post

import com.braredor.BraredorApp
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButtonDeps
import com.braredor.kmm.ui.UIStatus
import app.errors.ErrorType
import app.errors.RepositoryError
import app.fetch.DataResource
import app.state.toUiStatus
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import logging.Logger
import analytics.SubscriptionEvent
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog7.DialogAction.SubscriptionAction
import app.model.CreditCard
import app.model.PaymentIntent
import app.model.InfoList
import app.model.Plan
import app.model.Subscription
import app.model.User
import app.payment.repository.PaymentIntentRepository2
import app.plan.PlanRepository2
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.client.user.UserSubscriptionManager
import com.braredor.kmm.data.config.PlanRepositoryConfig
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.feature.payment.subscription.post.analytics.PostAnalytics
import com.braredor.kmm.feature.payment.subscription.post.page.plan.panel.PlanPanel
import com.braredor.manager.StripePaymentManager
import com.braredor.manager.analytics.AnalyticsTracker
import creditcard.repository.CreditCardRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import model.Discount
import paymentdialog.PaymentState

/**
 * Shared by the subscription post activity and its pages: the plans, the subscription payment
 * intent and its POST, the user refresh after a successful payment, and the analytics of a settled
 * subscription. Only the proxy registered on the application (the last one created) posts intents.
 */
class SubscriptionPostProxy(
    private val analytics: AnalyticsTracker,
    private val planRepository: PlanRepository2,
    private val userRepository: UserRepository2,
    val paymentIntentRepository: PaymentIntentRepository2,
    private val creditCardRepository: CreditCardRepository,
    private val userCreditCardManager: UserCreditCardManager,
    private val userBasicManager: UserBasicManager,
    private val userSubscriptionManager: UserSubscriptionManager,
    private val paymentManager: StripePaymentManager,
    val application: Application,
) : ViewModel() {
    private val isErrorPresent: (RepositoryError?) -> Boolean = { it != null }
    private val isPostErrorPresent: (RepositoryError?) -> Boolean = { it != null }
    private val isResultErrorPresent: (RepositoryError?) -> Boolean = { it != null }
    /**
     * A null status counts as not successful.
     */
    private val isStatusSuccess: (DataResource.Status?) -> Boolean = { it == DataResource.Status.SUCCESS }

    class PaymentResultFlow(private val flow: Flow<DataResource>) : Flow<DataResource.Status> by flow.map({ it.status })
    /**
     * A null status passes through as null instead of being converted.
     */
    class SettleStatusFlow(private val flow: Flow<DataResource.Status?>) : Flow<UIStatus?> by flow.map({ it?.toUiStatus() })
    class ResultMappingFlow(private val flow: Flow<RepositoryError?>) : Flow<ErrorType?> by flow.map({ it?.type })
    /**
     * Each upstream status, even a repeat of the previous one, yields a fresh random UUID string.
     */
    class UuidGeneratingFlow(private val flow: Flow<UIStatus?>, private val proxy: SubscriptionPostProxy)
        : Flow<String> by flow.map({ status ->
            UUID.randomUUID().toString().also {
                Logger.log.i("SubscriptionPostProxy ${proxy.hashCode()} postPaymentIntentStatus : $status, newUUID: $it")
            }
        })
    class SettleResultFlow(private val flow: Flow<DataResource.Status?>) : Flow<UIStatus?> by flow.map({ it?.toUiStatus() })
    class ConfirmStatusFlow(private val flow: Flow<DataResource.Status?>) : Flow<UIStatus?> by flow.map({ it?.toUiStatus() })

    class PaymentIntentCollector(private val proxy: SubscriptionPostProxy) :
        FlowCollector<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams> {
        suspend fun handleIntent(params: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams) {
            // The skip check runs before the registration check, so a skipping proxy never reads
            // the application.
            if (proxy.shouldSkipPosting()) return
            // Throws ClassCastException if the application is not a BraredorApp.
            val app = proxy.application as BraredorApp
            val id = app.errorCode
            // Only the proxy registered on the application posts the intent
            if (id != proxy.hashCode()) return
            Logger.log.i("SubscriptionPostProxy ${proxy.hashCode()} postPaymentIntentSubscription $params || ${params.idempotencyKey}")
            proxy.paymentIntentRepository.postSubscription(params)
        }

        override suspend fun emit(value: RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams) {
            handleIntent(value)
        }
    }

    /**
     * Debounce keeps only the latest params once 180 ms pass with no newer value, so a burst of
     * emissions posts at most once.
     */
    private suspend fun subscribeWithDebounce(output: SettleButtonDeps.SettleButtonOutput) = output.subscriptionParams().filterNotNull()
        .debounce(180L)
        .collect(PaymentIntentCollector(this))

    /** While true (the activity is not in the foreground) no payment intent is posted. */
    private var skipsPosting = true

    fun shouldSkipPosting(): Boolean = skipsPosting

    fun setEnabled(enabled: Boolean) {
        skipsPosting = enabled
    }

    private val selectedPlan = MutableStateFlow<Plan?>(null)

    private val planResults = planRepository.results
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val subscriptionResults = paymentIntentRepository.subscriptionFlow
    private val intentResults = paymentIntentRepository.intentFlow

    private val plans: Flow<List<Plan>?> = planResults.map { resource ->
        // The plan repository's results carry the page of plans as an InfoList.
        (resource.data as InfoList?)?.data?.filterIsInstance<Plan>()
    }

    /** The subscription payment intent, as posted and as fetched again after a payment screen. */
    private val paymentIntent: Flow<PaymentIntent?> = merge(
        SubscriptionPostFlows.PaymentIntentFlow(subscriptionResults),
        SubscriptionPostFlows.PaymentIntentFlow(intentResults),
    ).map { it as PaymentIntent? }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    private val lastPaymentIntent = MutableStateFlow<PaymentIntent?>(null)

    private val userResults = userRepository.meFlow
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    inner class Flows {
        /** The plans offered, null until loaded. */
        val summaryFlow: Flow<List<Plan>?> = plans

        /** The type of the plans' load error, null when there is none. */
        val actionFlow: Flow<ErrorType?> = ResultMappingFlow(planResults.map { it.error })

        /** The plans' load status. */
        val priceFlow: Flow<UIStatus> = planResults.map { it.status.toUiStatus() }

        /** The currency of the plans. */
        val currency: Flow<String> = DiscardingFlow(plans)

        /** The plan selected in the plan panel. */
        val planFlow: Flow<Plan?> = selectedPlan

        val promptFlow: Flow<PaymentIntent?> = paymentIntent

        /** The user's subscription. */
        val balanceFlow: Flow<Subscription?> = userSubscriptionManager.subscriptionFlow

        /** Status of the subscription payment intent's POST. */
        val confirmFlow: Flow<UIStatus?> = SettleStatusFlow(PaymentResultFlow(subscriptionResults))

        /** Status of the payment intent fetched again after the payment screen. */
        val cancelFlow: Flow<UIStatus?> = SettleResultFlow(PaymentResultFlow(intentResults))

        /** Status of the user refresh that follows a successful payment. */
        val statusFlow: Flow<UIStatus?> = ConfirmStatusFlow(PaymentResultFlow(userResults))

        /** A new idempotency key for each POST status. */
        val keyFlow: Flow<String> = UuidGeneratingFlow(confirmFlow, this@SubscriptionPostProxy)

        /** The current user as last fetched. */
        val user: Flow<User?> = userResults.map { it.data as? User }

        /** The user's current credit card. */
        val creditFlow: Flow<CreditCard?> = userCreditCardManager.cardFlow

        /** Status of the card created or updated on the settle page. */
        val cardStatusFlow: Flow<UIStatus?> =
            SettleStatusFlow(PaymentResultFlow(merge(creditCardRepository.createFlow, creditCardRepository.updateFlow)))

        /** The type of the subscription POST's error. */
        val postErrorFlow: Flow<ErrorType> = ResultMappingFlow(subscriptionResults.map { it.error }).filterNotNull()

        /** Whether the deduct option may be changed: not while a subscription is being posted. */
        val enabledFlow: Flow<Boolean> = confirmFlow.map { it != UIStatus.LOADING }.distinctUntilChanged()
    }

    val flows = Flows()

    /**
     * The settle page's deduct row is enabled while nothing is being posted. The deduct flows read
     * this source as the row's lock (its true disables the row), so it carries the inverse: it had
     * carried the enabled flag, which disabled the deduct link once the intent was posted.
     */
    val nextFlow = EnabledSource(flows.enabledFlow.map { enabled -> !enabled })

    class EnabledSource(val flow: Flow<Boolean>)

    init {
        // The last proxy created is the one that posts intents and starts payments.
        (application as? BraredorApp)?.errorCode = hashCode()
        paymentIntent.onEach { lastPaymentIntent.value = it }.launchIn(viewModelScope)
        userBasicManager.accountFlow.filterNotNull().onEach {
            planRepository.get(PlanRepositoryConfig.PlanGetParam(userId = it))
            userRepository.fetchMe(UserRepositoryConfig.GetUserMeParam(it))
        }.launchIn(viewModelScope)
    }

    /** The plan panel's selected plan becomes the plan to subscribe to; its retry reloads the plans. */
    fun bindPlanPanelOutput(panel: PlanPanel.PlanPanelUiState, scope: CoroutineScope) {
        panel.headerFlow.onEach { selectedPlan.value = it as Plan? }.launchIn(scope)
        // The panel's retry loads the plans again.
        panel.addonsFlow.mapNotNull { userBasicManager.userId }.onEach {
            planRepository.get(PlanRepositoryConfig.PlanGetParam(userId = it))
        }.launchIn(scope)
    }

    /** Posts the subscription payment intents that the settle button builds. */
    fun bindButton(output: SettleButtonDeps.SettleButtonOutput, scope: CoroutineScope) {
        scope.launch { subscribeWithDebounce(output) }
        // The card entered on the settle page is created, or the current one updated.
        output.savedCardConfig().onEach { params ->
            when (params) {
                is CardConfig.CardCreateParams -> creditCardRepository.createCard(params)
                is CardConfig.CardUpdateParams -> creditCardRepository.updateCard(params)
                else -> Unit
            }
        }.launchIn(scope)
    }

    /** Once the payment succeeded the user is fetched again, so that the subscription is read. */
    fun bindPaymentOutput(output: PaymentState, scope: CoroutineScope) {
        output.userIdNull.onEach {
            userRepository.fetchMe(UserRepositoryConfig.GetUserMeParam(it))
        }.launchIn(scope)
    }

    /** Tracks each settled subscription with its plan, the screen it came from and the discount. */
    fun bindAnalyticsOutput(
        output: PostAnalytics.AnalyticsFlow,
        action: SubscriptionAction?,
        discount: Discount?,
        scope: CoroutineScope,
    ) {
        output.flow.onEach { plan ->
            analytics.onEvent(
                SubscriptionEvent.SettleFirstSuccessEvent(plan.intervalCount ?: 0, SubscriptionPostActivity.LaunchArgs(action).sybebexType, discount?.code)
            )
        }.launchIn(scope)
    }

    /** A result from another screen (the payment's authentication) fetches the payment intent again. */
    fun observeActivityResult(results: Flow<Unit>, scope: CoroutineScope) {
        results.mapNotNull { lastPaymentIntent.value?.id }.onEach {
            paymentIntentRepository.get(
                RepositoryConfigDefaults.PaymentIntentGetParam(it, RepositoryConfigDefaults.subscriptionDefaultConfig)
            )
        }.launchIn(scope)
    }

    fun saveState(outState: Bundle) {
        outState.putParcelable(KEY_PLAN, selectedPlan.value)
    }

    fun restoreState(savedState: Bundle) {
        @Suppress("DEPRECATION")
        savedState.getParcelable<Plan>(KEY_PLAN)?.let { selectedPlan.value = it }
    }

    companion object {
        private const val KEY_PLAN = "subscription_post_plan"
    }
}


/** The proxy under the name the settle page reads it by. */
typealias SubscriptionPostProxyViewModel = SubscriptionPostProxy
