package com.braredor.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Discount
import app.model.Plan
import app.model.Subscription
import com.braredor.ui.payment.PaymentMethod
import com.braredor.ui.payment.PaymentMethodSelector
import com.stripe.android.model.CardParams
import kotlinx.coroutines.launch

/**
 * The legacy settle page's payment: the saved source and current subscription it loads, the
 * payment method picked, and the subscribe / update calls with a new card ([PaymentCalls]).
 */
class SubscriptionPaymentViewModel(
    private val calls: PaymentCalls,
    val selectedPlan: MutableLiveData<Plan?> = MutableLiveData()
) : ViewModel(), PaymentMethodSelector {

    /** The server calls of the settle page; the application's graph hands them in. */
    interface PaymentCalls {
        /** The label of the user's saved card, null without one. */
        suspend fun paymentSource(): String?
        suspend fun currentSubscription(): Subscription?
        suspend fun subscribe(plan: Plan?, card: CardParams, discount: Discount?): Subscription
        suspend fun updateSubscription(subscriptionId: Int, card: CardParams): Subscription
    }

    /** Standalone when the page runs outside the subscribe pager; the pager's settle page is not. */
    private var standaloneMode: Boolean = true
    val standalone: Boolean get() = standaloneMode

    val paymentSourcesLoading = MutableLiveData(false)
    val settleLoading = MutableLiveData(false)
    val paymentMessage = MutableLiveData<String?>()
    val paymentError = MutableLiveData<String?>()
    val paymentSource = MutableLiveData<String?>()
    val paymentMethod = MutableLiveData<PaymentMethod?>(PaymentMethod.None)
    val discount = MutableLiveData<Discount?>()
    val currentSubscription = MutableLiveData<Subscription?>()
    val settledPlan = MutableLiveData<Plan?>()
    val settledSubscription = MutableLiveData<Subscription?>()

    fun setStandalone(value: Boolean) {
        standaloneMode = value
    }

    override fun selectPaymentMethod(method: PaymentMethod) {
        paymentMethod.value = method
    }

    /** The selection a subscribe call consumes: clearPlan hands it on to the next subscribe. */
    private var planToSettle: Plan? = null

    fun clearPlan() {
        planToSettle = selectedPlan.value
        selectedPlan.value = null
    }

    fun loadPaymentSources() = launch(paymentSourcesLoading) {
        val source = calls.paymentSource()
        paymentSource.value = source
        if (paymentMethod.value == PaymentMethod.None) paymentMethod.value = if (source != null) PaymentMethod.Existing else PaymentMethod.NewCard
    }

    fun loadSubscription() = launch(null) { currentSubscription.value = calls.currentSubscription() }

    fun subscribe(card: CardParams) {
        val plan = planToSettle ?: selectedPlan.value
        planToSettle = null
        launch(settleLoading) {
            settledSubscription.value = calls.subscribe(plan, card, discount.value)
            settledPlan.value = plan
        }
    }

    fun updateSubscription(subscriptionId: Int, card: CardParams) = launch(settleLoading) {
        settledSubscription.value = calls.updateSubscription(subscriptionId, card)
    }

    private fun launch(loading: MutableLiveData<Boolean>?, block: suspend () -> Unit) {
        loading?.value = true
        paymentError.value = null
        viewModelScope.launch {
            runCatching { block() }.onFailure { paymentError.value = it.message ?: it.toString() }
            loading?.value = false
        }
    }
}
