/*
 * Drives a renewal checkout for a user. Selecting a user subscribes to the repository's id flow
 * for that user and then asks for that user's id, while openCheckout starts a Stripe payment in
 * the ViewModel scope. A flag lets only one id request go out until a matching flow emission sets
 * it again from DataResource.canReload.
 */
package com.braredor.model.viewmodel.subscription.renewal

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.StripePaymentManager
import app.expand.FrontSourceExpand
import app.fetch.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import payment.PaymentClient
import app.user.UserRepository2

class RenewalCheckoutViewModel(private val userRepo: UserRepository2,
                               private val stripeClient: StripePaymentManager) :
                                    ViewModel(){

    fun getConfig(): FrontSourceExpand = config

    private val config = UserRepositoryConfig.logoutConfig
    private var selectedUserId = 0
    private var userFlowJob: Job? = null

    /**
     * Starts true so the first startRenewal fetches; each fetch clears it, and only matching
     * id-flow emissions can set it again.
     */
    private var isInitialized = true

    fun onResult(key:String?, data:Int?) {
        key ?: return
        viewModelScope.launch { }
    }

    /**
     * Uses whatever selectedUserId holds at call time, and does nothing while the flag is cleared.
     */
    fun startRenewal() {
        if(isInitialized) {
            isInitialized = false
            viewModelScope.launch {
                userRepo.fetchId(UserRepositoryConfig.GetUserIdParam(selectedUserId, getConfig()))
            }
        }
    }

    fun openCheckout(activity: FragmentActivity, payData: PaymentClient.PayData) {
        viewModelScope.launch {
            stripeClient.startPayment(activity, payData, true)
        }
    }

    fun selectUser(userId:Int) {
        // Example: on a new instance, selectUser(5) moves the id from 0 to 5, swaps in a new
        // collector and then fetches. A repeat selectUser(5) skips the collector and fetches only
        // if the flag was reset. selectUser(0) never subscribes, because 0 is the initial id, but
        // it still fetches once.
        if(userId != selectedUserId) {
            selectedUserId = userId
            // Cancelling first keeps a collector for a previous user from changing the flag.
            userFlowJob?.cancel()
            userFlowJob = userRepo.idFlow
            .onEach {
                if(it.parameter == userId
                    && it.expand == getConfig().front) {
                    isInitialized = DataResource.canReload(it)
                }
            }.flowOn(Dispatchers.Main.immediate)
            .launchIn(viewModelScope)
        }
        startRenewal()
    }
}
