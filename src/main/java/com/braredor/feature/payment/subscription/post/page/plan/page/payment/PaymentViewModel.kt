package com.braredor.feature.payment.subscription.post.page.plan.page.payment

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.model.CreditCard
import app.model.Discount
import app.model.PaymentIntent
import app.model.Sybebex
import app.model.User
import app.sybebex.repository.SybebexRepository
import app.payment.repository.PaymentIntentRepository2
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.PaymentSource
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.payment.WordingProvider
import com.braredor.manager.StripePaymentManager
import com.braredor.manager.UserSessionManager
import com.braredor.ui.payment.PaymentMethod
import com.braredor.ui.payment.PaymentMethodSelector
import com.stripe.android.model.CardParams
import creditcard.repository.CreditCardRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import payment.PaymentClient
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Locale

/**
 * Holds no state besides the injected WordingProvider, which it hands to PaymentSource, for the
 * subscription plan page. The legacy punctual / holiday payment page reads its payment here too:
 * the sybebex, its payment intent (the amount the backend asks), the parent's saved card, and the
 * Stripe confirmation of the intent.
 */
class PaymentViewModel(
    private val paymentFactory: WordingProvider,
    private val sybebexRepository: SybebexRepository,
    private val paymentIntentRepository: PaymentIntentRepository2,
    private val creditCardRepository: CreditCardRepository,
    private val creditCardManager: UserCreditCardManager,
    private val stripeClient: StripePaymentManager,
    private val remoteConfig: RemoteConfigClient,
) : ViewModel(), PaymentSource, PaymentMethodSelector {

    override val wordingProvider: WordingProvider get() {
        return paymentFactory
    }

    /** The parent's payment account: the user whose saved cards pay, and the Stripe key they pay with. */
    class PaymentAccount(val accountId: Int, val publicKey: String?)

    /** A saved card that pays: its Stripe payment method. */
    class SavedSource(val card: CreditCard) {
        val sourceId: String? get() = card.paymentMethodId
    }

    private var autoLoad = true
    private var screenActive = false
    private var recurrent = false

    var sybebexId: Int? = null
        set(value) {
            field = value
            if (autoLoad) loadSybebex()
        }

    val sybebex = MutableLiveData<Sybebex>()
    val userPicture = MutableLiveData<User?>()
    val paymentIntent = MutableLiveData<PaymentIntent?>()
    val discount = MutableLiveData<Discount?>()

    // The amounts, in cents: the hourly price, what the intent asks, the part paid in cash, and the app's fees
    val price = MutableLiveData<Int?>()
    val totalPrice = MutableLiveData<Int?>()
    val centimesValue = MutableLiveData<Int?>()
    val cashAmount = MutableLiveData<Int?>()
    val commission = MutableLiveData<Int?>()
    val fees = MutableLiveData<Int?>()
    val tip = MutableLiveData<Int?>()
    val paymentMethod = MutableLiveData<String?>()
    val formattedPrice = MutableLiveData<String?>()
    val priceDescription = MutableLiveData<String?>()
    val feeInfo = MutableLiveData<String?>()
    val settleButtonState = MutableLiveData<String?>()
    val startTime = MutableLiveData<String?>()
    val endTime = MutableLiveData<String?>()

    val selectedPaymentMethod = MutableLiveData<PaymentMethod?>()
    val existingAccount = MutableLiveData<PaymentAccount?>()
    val paymentAccount = MutableLiveData<PaymentAccount?>()
    val savedSources = MutableLiveData<String?>()
    val selectedSource = MutableLiveData<SavedSource?>()

    val sourceLoading = MutableLiveData(false)
    val paymentLoading = MutableLiveData(false)
    val accountLoading = MutableLiveData(false)
    val settleLoading = MutableLiveData(false)
    val apiError = MutableLiveData<String?>()
    val networkError = MutableLiveData<String?>()

    // Events: each non-null value is handled once by the page
    val layoutChanged = MutableLiveData<Unit?>()
    val accountCreated = MutableLiveData<Unit?>()
    val cardAdded = MutableLiveData<Unit?>()
    val paymentIntentActionRequired = MutableLiveData<Unit?>()
    val paymentSucceeded = MutableLiveData<Unit?>()
    val settleSucceeded = MutableLiveData<Unit?>()
    val paymentFinished = MutableLiveData<Unit?>()
    val awaitingConfirmation = MutableLiveData(false)

    /** The card that the pending intent is confirmed with. */
    private var payingCard: CreditCard? = null

    // The indexes of the put and free intents' flows among those collected below
    private val putFlowIndex = 1
    private val freeFlowIndex = 2

    init {
        // Stripe's configuration, that the page's card form reads
        stripeClient.stripe
        sybebexRepository.fetchFlow.onEach { resource ->
            val data = resource.data as? Sybebex ?: return@onEach
            if (data.id != sybebexId) return@onEach
            sybebex.postValue(data)
            userPicture.postValue(data.babysitter)
            price.postValue(data.price)
            startTime.postValue(data.localStartTime?.let { "%02d:%02d".format(it.hour, it.minute) })
            endTime.postValue(data.localEndTime?.let { "%02d:%02d".format(it.hour, it.minute) })
        }.launchIn(viewModelScope)
        // The intent that the backend computes for the sybebex: posted on load, put when the payment starts
        merge(paymentIntentRepository.sybebexFlow, paymentIntentRepository.putSybebexFlow, paymentIntentRepository.freeFlow, paymentIntentRepository.intentFlow) { resource, put ->
            val intent = resource.data as? PaymentIntent
            if (resource.status == app.fetch.DataResource.Status.ERROR) {
                paymentLoading.value = false
                showError(resource.error?.type?.id)
            }
            if (intent == null || intent.sybebexId != sybebexId) return@merge
            paymentLoading.value = false
            setIntent(intent)
            when {
                put == freeFlowIndex -> settleSucceeded.value = Unit
                intent.status == "succeeded" -> paymentFinished.value = Unit
                put == putFlowIndex -> paymentIntentActionRequired.value = Unit
            }
        }
        creditCardManager.cardFlow.filterNotNull().onEach { card ->
            sourceLoading.postValue(false)
            paymentAccount.postValue(PaymentAccount(card.userId ?: 0, remoteConfig.stripePublicKey))
            savedSources.postValue(listOfNotNull(card.brand?.replaceFirstChar { it.uppercase() }, card.lastFourDigits).joinToString(" "))
            selectedSource.postValue(SavedSource(card))
            if (selectedPaymentMethod.value != PaymentMethod.NoSource) selectedPaymentMethod.postValue(PaymentMethod.SavedSource)
        }.launchIn(viewModelScope)
        creditCardRepository.createFlow.onEach { resource ->
            accountLoading.postValue(false)
            val card = resource.data as? CreditCard
            if (card == null) {
                if (resource.status == app.fetch.DataResource.Status.ERROR) apiError.postValue(resource.error?.type?.id)
                return@onEach
            }
            payingCard = card
            if (paymentAccount.value == null) accountCreated.postValue(Unit) else cardAdded.postValue(Unit)
        }.launchIn(viewModelScope)
        // Stripe's answer to a confirmation that this page started
        stripeClient.loadingState.asFlow().onEach { action ->
            if (awaitingConfirmation.value != true || !screenActive) return@onEach
            awaitingConfirmation.value = false
            when (action) {
                is StripePaymentManager.PaymentAction.ErrorAction -> showError(action.error)
                else -> paymentSucceeded.value = Unit
            }
        }.launchIn(viewModelScope)
    }

    /** Collects the intent flows, with the index of the flow that answered. */
    private fun merge(vararg flows: kotlinx.coroutines.flow.Flow<app.fetch.DataResource>, onEach: (app.fetch.DataResource, Int) -> Unit) =
        flows.forEachIndexed { index, flow -> flow.onEach { onEach(it, index) }.launchIn(viewModelScope) }

    private fun showError(text: String?) {
        apiError.value = text
        apiError.value = null
    }

    private fun setIntent(intent: PaymentIntent) {
        paymentIntent.value = intent
        val amount = intent.amount ?: 0
        totalPrice.value = amount
        centimesValue.value = amount
        fees.value = intent.fees
        commission.value = intent.fees
        intent.discount?.let { discount.value = it }
        val text = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            currency = Currency.getInstance((sybebex.value?.currency ?: "EUR").uppercase())
        }.format(amount / 100.0)
        formattedPrice.value = text
        settleButtonState.value = text
        priceDescription.value = sybebex.value?.babysitter?.firstName
        feeInfo.value = intent.fees?.let { "%.2f".format(it / 100.0) }
        if (amount == 0) selectedPaymentMethod.value = PaymentMethod.NoSource
        layoutChanged.value = Unit
    }

    fun setAutoLoad(value: Boolean) { autoLoad = value }
    fun setScreenActive(value: Boolean) { screenActive = value }
    fun setRecurrent(value: Boolean) { recurrent = value }

    /** The charge that the sybebex still asks, given by the page that opens this one; it is what is paid until the intent answers. */
    fun setPromo(promo: Int?) {
        promo?.let { centimesValue.value = it }
    }

    /** The payment's details that a settle link gives. */
    fun applyPaymentDetails(amount: Int?, tip: Int?, hours: String?, method: String?) {
        amount?.let { centimesValue.value = it }
        this.tip.value = tip
        paymentMethod.value = method
        hours?.split("-")?.takeIf { it.size == 2 }?.let { (start, end) ->
            startTime.value = start
            endTime.value = end
        }
    }

    override fun selectPaymentMethod(method: PaymentMethod) {
        selectedPaymentMethod.value = method
    }

    fun loadSybebex() {
        val id = sybebexId ?: return
        viewModelScope.launch { sybebexRepository.getSybebex(SybebexRepositoryConfig.GetParams(id, SybebexRepositoryConfig.configLazy)) }
    }

    /** Loads what the page pays: the sybebex, its intent and the parent's saved card. */
    fun loadPayment() {
        val id = sybebexId ?: return
        if (sybebex.value == null) loadSybebex()
        existingAccount.value = creditCardManager.creditCard?.let { PaymentAccount(it.userId ?: 0, remoteConfig.stripePublicKey) }
        paymentLoading.value = true
        sourceLoading.value = true
        viewModelScope.launch { paymentIntentRepository.postSybebex(RepositoryConfigDefaults.PostPaymentIntentSybebexParams(id)) }
        UserSessionManager.userId()?.let { userId ->
            viewModelScope.launch { creditCardRepository.fetchCard(CardConfig.BillingEvent(userId)) }
        }
    }

    fun refresh() = loadPayment()

    /** The pay days that a recurrent payment settles (those that its page chose); a punctual one settles none. */
    fun paymentOptions(): List<Number>? = payDayIds ?: if (recurrent) emptyList() else null

    private var payDayIds: List<Number>? = null
    fun setPayDayIds(ids: ArrayList<Int>) { payDayIds = ids }

    /** The pay week page that the chosen pay days are on. */
    private val selectedPage = MutableLiveData<Int>()
    fun getSelectedPage() = selectedPage

    fun createAccountWithCard(card: CardParams) = saveCard(card)

    fun addCard(accountId: Int, card: CardParams) = saveCard(card)

    private fun saveCard(card: CardParams) {
        @Suppress("UNCHECKED_CAST")
        val fields = card.toParamMap()["card"] as? Map<String, Any?> ?: return
        accountLoading.value = true
        viewModelScope.launch {
            creditCardRepository.createCard(
                CardConfig.CardCreateParams(
                    fields["number"].toString(), fields["exp_month"].toString(), fields["exp_year"].toString(),
                    fields["cvc"]?.toString().orEmpty(), card.name.orEmpty()
                )
            )
        }
    }

    fun clearExistingAccount() {
        existingAccount.value = null
    }

    /** Puts the amount, the discount and the card that pays on the sybebex's intent. */
    fun createPaymentIntent(price: Int) = putIntent(price, discount.value?.code, payingCard, paymentOptions())

    fun payWithAccountSource(price: Int, sourceId: String, code: String?, options: List<Number>?) =
        putIntent(price, code, selectedSource.value?.card?.takeIf { it.paymentMethodId == sourceId }, options)

    fun payWithExistingSource(price: Int, sourceId: String, code: String?, options: List<Number>?) =
        payWithAccountSource(price, sourceId, code, options)

    private fun putIntent(price: Int, code: String?, card: CreditCard?, options: List<Number>?) {
        val intent = paymentIntent.value ?: return
        val id = sybebexId ?: return
        payingCard = card
        paymentLoading.value = true
        viewModelScope.launch {
            paymentIntentRepository.putSybebex(RepositoryConfigDefaults.PutPaymentIntentSybebexParams(intent.id, id, price, code, card?.id, options))
        }
    }

    /** Nothing is left to pay (the discount covers it): the intent is settled without a card. */
    fun payWithoutSource() {
        val intent = paymentIntent.value ?: return
        paymentLoading.value = true
        viewModelScope.launch { paymentIntentRepository.postFree(RepositoryConfigDefaults.PostPaymentIntentFreeParams(intent.id)) }
    }

    /** Confirms the intent with Stripe, with the card that was put on it; Stripe's answer comes back on loadingState. */
    fun handleNextAction(activity: Activity, publicKey: String, status: String?, clientSecret: String?, returnUrl: String, amount: Int) {
        val intent = paymentIntent.value ?: return
        if (status == "succeeded") {
            paymentSucceeded.value = Unit
            return
        }
        val methodId = payingCard?.paymentMethodId ?: return
        val secret = clientSecret ?: return
        awaitingConfirmation.value = true
        stripeClient.startPayment(activity as FragmentActivity, PaymentClient.PayData(intent.id, methodId, secret, returnUrl), true)
    }

    /** Back from the bank's page: the intent is read again, and a paid one ends the payment. */
    fun confirmPayment(clientSecret: String, amount: Int, price: Int, discountId: String?) {
        val intent = paymentIntent.value ?: return
        awaitingConfirmation.value = false
        viewModelScope.launch {
            paymentIntentRepository.get(RepositoryConfigDefaults.PaymentIntentGetParam(intent.id, RepositoryConfigDefaults.freeDefaultConfig))
        }
    }

    fun resetPayment() {
        awaitingConfirmation.value = false
        payingCard = null
        paymentIntent.value = null
    }

    /** The babysitting's new hours; the intent is asked again for their amount. */
    fun updateTimes(start: Calendar, end: Calendar) {
        val id = sybebexId ?: return
        fun Calendar.toBirthday() = Instant.fromEpochMilliseconds(timeInMillis).toLocalDateTime(TimeZone.currentSystemDefault())
        startTime.value = "%02d:%02d".format(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE))
        endTime.value = "%02d:%02d".format(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE))
        viewModelScope.launch {
            sybebexRepository.putTime(SybebexRepositoryConfig.PutTimeParams(id, start.toBirthday(), end.toBirthday()))
            paymentIntentRepository.postSybebex(RepositoryConfigDefaults.PostPaymentIntentSybebexParams(id))
        }
    }
}
