/*
 * Asks the subscription source to reload the subscription for the current user under the success
 * config. The result is neither returned nor stored here; only the repository sees it.
 */
package com.braredor.model.viewmodel.subscription.success

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.data.config.SubscriptionConfigs
import kotlinx.coroutines.launch
import app.config.flow.ConfigFlowSource

class SubscriptionSuccessViewModel(
    application: Application,
    private val basicManager: UserBasicManager,
    private val subscriptionRepo: ConfigFlowSource,
) : AndroidViewModel(application) {

    private val config = SubscriptionConfigs.successConfig()

    fun refreshSubscription() {
        viewModelScope.launch {
            // A missing user id is sent as 0. The fetch runs in viewModelScope, so clearing the
            // view model cancels it.
            val param = SubscriptionConfigs.ConfigParamSubscription(
                user = basicManager.userId ?: 0,
                front = config,
            )
            subscriptionRepo.fetchFirst(param)
        }
    }
}
