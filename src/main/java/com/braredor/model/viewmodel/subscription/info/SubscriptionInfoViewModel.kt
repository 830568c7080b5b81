/*
 * Listens for the whole life of the ViewModel to the config source's second flow. It keeps a flag
 * taken from the emissions that belong to the subscription config, and that flag starts as true.
 */
package com.braredor.model.viewmodel.subscription.info

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.SubscriptionConfigs
import app.fetch.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.config.flow.ConfigFlowSource
import app.state.AppExecutors

class SubscriptionInfoViewModel(application: Application,
                                private val appExecutors: AppExecutors,
                                private val subscriptionRepo: ConfigFlowSource) :
        AndroidViewModel(application){

    private val subscriptionConfig = SubscriptionConfigs.subscriptionConfig()
    private val subscriptionV2Config = SubscriptionConfigs.subscriptionV2Config()

    private var hasSubscription = true

    init {
        // Since flowOn sits after onEach, this block runs on the main thread, and collection stops
        // when viewModelScope is cancelled.
        subscriptionRepo.secondFlow().onEach {
            // Only emissions whose expand equals the subscription config's front update the flag;
            // any others are skipped.
            if (it.expand == subscriptionConfig.front) {
                hasSubscription = DataResource.canReload(it)
            }
        }.flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)
    }

    companion object
}
