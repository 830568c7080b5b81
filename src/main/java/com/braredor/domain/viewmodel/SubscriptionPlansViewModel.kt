package com.braredor.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.model.InfoList
import app.model.Plan
import app.model.Subscription
import app.network.ConfigReader
import app.network.MessageSender
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.braredor.ui.subscription.SubscriptionActions
import javax.inject.Provider
import kotlinx.coroutines.launch
import org.koin.core.Koin

/**
 * The legacy subscribe pages' plans (shared by the activity's pages): the catalogue that
 * loadPlans fetches through [loadPlanList], the description page the summary rows open, the plan
 * picked for settling, and the confirmation retry of a subscription ([loadSubscription]).
 */
class SubscriptionPlansViewModel(
    private val loadPlanList: suspend () -> List<Plan>,
    private val loadSubscription: suspend (Int) -> Subscription?,
    val plan: MutableLiveData<Plan?> = MutableLiveData()
) : ViewModel() {

    private val resource = MutableLiveData<Resource<List<Plan>>>()
    private val action = MutableLiveData<SubscriptionActions>()

    val plans: LiveData<List<Plan>?> = resource.map { it.data }
    val plansLoading: LiveData<Boolean> = resource.map { it.status == ResourceStatus.LOADING }
    val plansStatus: LiveData<ResourceStatus> = resource.map { it.status }
    val plansError = MutableLiveData<String?>()

    /** The confirmation retry's status: SUCCESS once the retried subscription is active. */
    val status = MutableLiveData<ResourceStatus>()

    fun plansResource(): LiveData<Resource<List<Plan>>> = resource

    fun pageAction(): LiveData<SubscriptionActions> = action

    fun onAction(value: SubscriptionActions) {
        action.value = value
    }

    fun loadPlans() {
        resource.value = Resource(ResourceStatus.LOADING, resource.value?.data)
        viewModelScope.launch {
            runCatching { loadPlanList() }
                .onSuccess { resource.value = Resource(ResourceStatus.SUCCESS, it) }
                .onFailure {
                    resource.value = Resource(ResourceStatus.ERROR, resource.value?.data)
                    plansError.value = it.message
                }
        }
    }

    fun retry(subscriptionId: Int) {
        status.value = ResourceStatus.LOADING
        viewModelScope.launch {
            val subscription = runCatching { loadSubscription(subscriptionId) }.getOrNull()
            status.value = if (subscription?.status == "active") ResourceStatus.SUCCESS else ResourceStatus.ERROR
        }
    }
}

/**
 * The application graph's provider: the plans from /subscription/plans (ConfigReader) and the user's
 * subscription from /subscription (MessageSender), the services that the app's Koin graph holds; the
 * plan picked on the plans page, which the flow's subscription and payment view models share.
 */
class SubscriptionPlansViewModelProvider(private val koin: () -> Koin, private val plan: MutableLiveData<Plan?>) : Provider<SubscriptionPlansViewModel> {
    override fun get() = SubscriptionPlansViewModel(
        loadPlanList = { (koin().get<ConfigReader>().readConfig() as InfoList).data.orEmpty().filterIsInstance<Plan>() },
        loadSubscription = { id -> (koin().get<MessageSender>().sendAll(emptyMap<String, Any?>()) as Subscription).takeIf { it.id == id } },
        plan = plan
    )
}
