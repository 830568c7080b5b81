package com.braredor.data.viewmodel

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.fetch.DataResource
import app.model.CreditCard
import app.model.Discount
import app.model.PaymentIntent
import app.model.Plan
import app.model.Subscription
import app.model.User
import app.state.describe
import app.util.extensions.formatMaskedCard
import com.braredor.R
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.StripePaymentManager
import com.braredor.presentation.viewmodel.SubscriptionPaymentViewModel
import com.stripe.android.model.CardParams
import com.stripe.android.model.DelicateCardDetailsApi
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import payment.PaymentClient
import stripe.StripeModule
import app.di20.AppComponent as CoreComponent

/**
 * The legacy subscribe flow's server calls, through the app's repositories as the subscribe screen makes
 * them: the plan's payment intent (payment intent repository), its payment with the saved card
 * (StripePaymentManager), the card (credit card repository), the subscription (subscription repository)
 * and the user (user repository). Its providers give the flow's view models to the application's view
 * model factory; they share the plan picked on the plans page.
 */
class SubscriptionFlowCalls(private val core: CoreComponent) :
    SubscriptionViewModel.SubscriptionCalls, SubscriptionPaymentViewModel.PaymentCalls {

    val selectedPlan = MutableLiveData<Plan?>()
    val couponProvider = Provider { CouponViewModel() }
    val planProvider = Provider { PlanViewModel(::user) }
    // Made in the host's onCreate: the settle page's card widget reads the PaymentConfiguration that the payment client sets up.
    val subscriptionProvider = Provider { payments.stripe; SubscriptionViewModel(this, selectedPlan) }
    val paymentProvider = Provider { SubscriptionPaymentViewModel(this, selectedPlan) }

    private val payments: StripePaymentManager by lazy {
        StripeModule().provideStripeClient(core.application(), core.remoteConfigClient(), core.schedulers())
    }

    private val userId: Int get() = core.userBasicManager().userId ?: error("no user signed in")

    /** Runs [call] and gives the data of the first result that these results publish once loaded; an error is thrown. */
    private suspend fun Flow<DataResource>.await(call: suspend () -> Unit): Any? = coroutineScope {
        val result = async(start = CoroutineStart.UNDISPATCHED) { first { it.status != DataResource.Status.LOADING } }
        call()
        val resource = result.await()
        resource.error?.let { throw IllegalStateException(it.type.describe(core.application())) }
        resource.data
    }

    private suspend fun user(): User? = core.subscriptionRenewalRepository().let { users ->
        users.meFlow.await { users.fetchMe(UserRepositoryConfig.GetUserMeParam(userId)) } as User?
    }

    override suspend fun createPaymentIntent(planName: String, couponCode: String?): SubscriptionViewModel.PaymentIntentModel {
        val intents = core.schedulers()
        val intent = intents.subscriptionFlow.await {
            intents.postSubscription(RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams(planName, couponCode, UUID.randomUUID().toString()))
        } as PaymentIntent
        // The intent's id is the request code that its payment and its confirmation name it by.
        return SubscriptionViewModel.PaymentIntentModel(intent.clientSecret, intent.id, false, intent.status)
    }

    /** Pays the intent with the saved card: Stripe's decline is thrown. */
    override suspend fun startPayment(activity: Activity, userId: Int, status: String?, clientSecret: String?, returnUrl: String, requestCode: Int) {
        val pay = PaymentClient.PayData(requestCode, core.userCreditCardManager().creditCard?.paymentMethodId.orEmpty(), clientSecret.orEmpty(), returnUrl)
        val action = coroutineScope {
            val action = async(start = CoroutineStart.UNDISPATCHED) { payments.loadingState.asFlow().filterNotNull().first() }
            payments.startPayment(activity as FragmentActivity, pay, true)
            action.await()
        }
        if (action is StripePaymentManager.PaymentAction.ErrorAction) throw IllegalStateException(action.error)
    }

    /** The subscription, once its payment intent (the request code) has succeeded, with the user it updated. */
    override suspend fun confirmPayment(clientSecret: String?, requestCode: Int?, testMode: Boolean?, couponId: Int?): SubscriptionViewModel.SubscriptionResult {
        val intents = core.schedulers()
        val intent = intents.intentFlow.await {
            intents.get(RepositoryConfigDefaults.PaymentIntentGetParam(requestCode ?: 0, RepositoryConfigDefaults.subscriptionDefaultConfig))
        } as PaymentIntent
        check(intent.status == "succeeded") { core.application().getString(R.string.api_payment_error_invoice_not_paid) }
        val subscription = core.subscriptionRepository().let { subscriptions ->
            subscriptions.firstFlow().await {
                subscriptions.fetchFirst(SubscriptionConfigs.GetParams(userId, SubscriptionConfigs.subscriptionConfig()))
            } as Subscription?
        }
        return SubscriptionViewModel.SubscriptionResult(user(), subscription?.plan, subscription)
    }

    /** Subscribing without a payment step: the plan's payment intent, settled only when it needs no payment. */
    override suspend fun subscribe(planName: String, couponCode: String?) =
        confirmPayment(null, createPaymentIntent(planName, couponCode).requestCode, null, null)

    override suspend fun paymentSource(): String? = runCatching {
        val cards = core.creditCardRepository()
        cards.cardFlow.await { cards.fetchCard(CardConfig.BillingEvent(userId)) } as CreditCard?
    }.getOrNull()?.formatMaskedCard()

    override suspend fun currentSubscription(): Subscription? = runCatching {
        val subscriptions = core.subscriptionRepository()
        subscriptions.firstFlow().await {
            subscriptions.fetchFirst(SubscriptionConfigs.GetParams(userId, SubscriptionConfigs.subscriptionConfig()))
        } as Subscription?
    }.getOrNull()

    /** Saves the new card, then opens the plan's subscription (its payment intent, paid on the host's settle). */
    override suspend fun subscribe(plan: Plan?, card: CardParams, discount: Discount?): Subscription {
        save(card)
        createPaymentIntent(plan?.stripeId.orEmpty(), discount?.code)
        return currentSubscription() ?: error(core.application().getString(R.string.api_generic_error))
    }

    override suspend fun updateSubscription(subscriptionId: Int, card: CardParams): Subscription {
        save(card)
        return currentSubscription()?.takeIf { it.id == subscriptionId } ?: error(core.application().getString(R.string.api_generic_error))
    }

    /** The card becomes the user's card: the saved one is updated, else a new one created. */
    @OptIn(DelicateCardDetailsApi::class)
    private suspend fun save(card: CardParams) {
        val cards = core.creditCardRepository()
        val month = card.expMonth.toString()
        val year = card.expYear.toString()
        when (val id = core.userCreditCardManager().creditCardId) {
            null -> cards.createFlow.await { cards.createCard(CardConfig.CardCreateParams(card.number, month, year, card.cvc.orEmpty(), card.name.orEmpty())) }
            else -> cards.updateFlow.await { cards.updateCard(CardConfig.CardUpdateParams(id, card.number, month, year, card.cvc.orEmpty(), card.name.orEmpty())) }
        }
    }
}
