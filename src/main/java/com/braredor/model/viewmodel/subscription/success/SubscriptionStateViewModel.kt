package com.braredor.model.viewmodel.subscription.success

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.SubscriptionConfigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.config.flow.ConfigFlowSource

class SubscriptionStateViewModel(
    application: Application,
    subscriptionRepo: ConfigFlowSource,
) : AndroidViewModel(application) {

    /**
     * Stays null until a matching resource arrives, and is set to null again when a matching
     * resource carries no data.
     */
    val state = MutableLiveData<ConfigSubscription?>()
    private val config = SubscriptionConfigs.stateConfig()

    init {
        // flowOn(Main.immediate) applies to the onEach above it, so state.value is set on the main thread as
        // LiveData requires, and the flow (which keeps no past results) is listened to at once; collection
        // stops when viewModelScope is cleared.
        subscriptionRepo.firstFlow()
            .onEach { resource ->
                // Only resources loaded for this config are published
                if (resource.expand != config.front) return@onEach
                state.value = resource.data as? ConfigSubscription
            }
            .flowOn(Dispatchers.Main.immediate)
            .launchIn(viewModelScope)
    }
}

/** The subscription the success dialog shows. */
typealias ConfigSubscription = app.model.Subscription
