package com.braredor.domain.viewmodel.subscription.info

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.config.flow.ConfigFlowSource
import app.fetch.DataResource
import app.model.Subscription
import com.braredor.domain.model.CancelResult
import com.braredor.kmm.data.config.SubscriptionConfigs
import com.braredor.ui.base.state.ContentState
import com.braredor.ui.subscription.info.SubscriptionInfoItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The legacy info screen's calls on the subscription repository: load the user's subscription
 * (its get results come on firstFlow) and terminate one (its cancel results on secondFlow).
 */
class SubscriptionViewModel(private val repository: ConfigFlowSource, private val userId: () -> Int?) : ViewModel() {

    fun load(subscriptionId: Int) {
        val user = userId() ?: return
        viewModelScope.launch {
            runCatching { repository.fetchFirst(SubscriptionConfigs.GetParams(user, SubscriptionConfigs.subscriptionConfig())) }
        }
    }

    fun terminate(subscriptionId: Int) {
        viewModelScope.launch { runCatching { repository.fetchSecond(SubscriptionConfigs.CancelParams(subscriptionId)) } }
    }
}

/** The subscription the info screen shows. */
class DetailsViewModel(repository: ConfigFlowSource) : ViewModel() {
    var subscriptionId: Int = 0

    val subscriptionInfo: LiveData<Subscription?> = repository.firstFlow()
        .filter { it.status == DataResource.Status.SUCCESS }
        .map { it.data as? Subscription }
        .asLiveData(viewModelScope.coroutineContext)
}

/** The info screen's rows for a subscription, and what its terminate call returns. */
class ActionsViewModel(private val repository: ConfigFlowSource) : ViewModel() {

    class ActionResult(
        val contentState: LiveData<ContentState<List<SubscriptionInfoItem>>>,
        val cancelled: LiveData<CancelResult?>,
        val status: LiveData<String?>
    )

    fun bind(info: LiveData<Subscription?>, owner: LifecycleOwner): ActionResult {
        val status = MutableLiveData<String?>()
        val cancelled = repository.secondFlow()
            .map { resource ->
                if (resource.status == DataResource.Status.ERROR) status.postValue(resource.error?.toString())
                if (resource.status == DataResource.Status.SUCCESS) CancelResult((resource.data as? Subscription)?.id) else null
            }
            .asLiveData(viewModelScope.coroutineContext)
        val content = info.map { subscription ->
            if (subscription == null) ContentState.Loading
            else ContentState.Success(
                listOf(
                    SubscriptionInfoItem.Details(subscription),
                    SubscriptionInfoItem.Action(subscription.id, subscription.status == "active")
                )
            )
        }
        return ActionResult(content, cancelled, status)
    }
}
