package com.braredor.data.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Plan
import app.model.Subscription
import app.model.User
import app.network.SessionManager
import com.braredor.data.model.ApiError
import com.braredor.model.api.RequestState
import kotlinx.coroutines.launch

/**
 * The legacy subscribe flow's calls. subscribe and createPaymentIntent send the plan name and
 * coupon code through [SubscriptionCalls]; a payment intent that needs the user's action is handed
 * to Stripe by startPayment and confirmed when the host comes back (confirmPayment).
 */
class SubscriptionViewModel(private val calls: SubscriptionCalls, val selectedPlan: MutableLiveData<Plan?> = MutableLiveData()) : ViewModel() {

    /** What the server calls of this flow do; the application's graph hands them in. */
    interface SubscriptionCalls {
        suspend fun subscribe(planName: String, couponCode: String?): SubscriptionResult
        suspend fun createPaymentIntent(planName: String, couponCode: String?): PaymentIntentModel
        suspend fun confirmPayment(clientSecret: String?, requestCode: Int?, testMode: Boolean?, couponId: Int?): SubscriptionResult
        /** Throws the payment's decline. */
        suspend fun startPayment(activity: Activity, userId: Int, status: String?, clientSecret: String?, returnUrl: String, requestCode: Int)
    }

    /** A settled subscription and the user it updated. */
    data class SubscriptionResult(val user: User?, val plan: Plan?, val subscription: Subscription?)

    /** The payment intent of a subscription, as the Stripe confirmation needs it. */
    data class PaymentIntentModel(
        val clientSecret: String?,
        val requestCode: Int?,
        val testMode: Boolean?,
        val status: String?
    )

    val subscription = MutableLiveData<SubscriptionResult?>()
    val paymentIntent = MutableLiveData<PaymentIntentModel?>()
    val launchPayment = MutableLiveData<Unit?>()
    val paymentPending = MutableLiveData<Boolean>(false)
    val userUpdated = MutableLiveData<Unit?>()
    val state = MutableLiveData<RequestState?>()
    val errorMessage = MutableLiveData<String?>()
    val error = MutableLiveData<ApiError?>()

    fun subscribe(planName: String, couponCode: String?) = call { settle(calls.subscribe(planName, couponCode)) }

    fun createPaymentIntent(planName: String, couponCode: String?) = call {
        paymentIntent.value = calls.createPaymentIntent(planName, couponCode)
        state.value = RequestState.SUCCESS
        launchPayment.value = Unit
    }

    fun confirmPayment(clientSecret: String?, requestCode: Int?, testMode: Boolean?, couponId: Int?) = call {
        paymentPending.value = false
        settle(calls.confirmPayment(clientSecret, requestCode, testMode, couponId))
    }

    /** A decline is the flow's error; a payment under way is confirmed when the host comes back. */
    fun startPayment(activity: Activity, userId: Int, status: String?, clientSecret: String?, returnUrl: String, requestCode: Int) = call {
        calls.startPayment(activity, userId, status, clientSecret, returnUrl, requestCode)
        paymentPending.value = true
    }

    /** Clears the settled result, so a recreated host does not report it again. */
    fun reset() {
        subscription.value = null
        launchPayment.value = null
        state.value = null
    }

    private fun settle(result: SubscriptionResult) {
        state.value = RequestState.SUCCESS
        SessionManager.currentSubscription.value = result.subscription
        subscription.value = result
        userUpdated.value = Unit
    }

    private fun call(block: suspend () -> Unit) {
        state.value = RequestState.LOADING
        viewModelScope.launch {
            runCatching { block() }.onFailure {
                state.value = RequestState.ERROR
                errorMessage.value = it.message
            }
        }
    }
}
