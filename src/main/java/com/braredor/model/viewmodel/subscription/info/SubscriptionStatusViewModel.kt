/*
 * Turns subscription and payment updates into state flows for a screen. The first config flow is
 * mapped into subscriptionFlow. The second config flow also publishes the plan and a Unit-typed
 * result state that is cleared after a success. A payment intent that succeeded pushes its
 * returned subscription into subscriptionFlow, so the latest write from any source wins.
 * Collection starts in init and ends when viewModelScope is cancelled.
 */
package com.braredor.model.viewmodel.subscription.info

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.flow.ConfigFlowSource
import app.fetch.DataResource
import app.model.Plan
import app.model.Subscription
import app.payment.repository.PaymentIntentRepository2
import app.state.AppExecutors
import app.state.DataStore2
import app.state.Status
import com.braredor.ui.util.postDelayedToHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscriptionStatusViewModel(
    private val appExecutors: AppExecutors,
    private val subscriptionRepo: ConfigFlowSource,
    private val paymentIntentRepo: PaymentIntentRepository2
) : ViewModel() {

    /**
     * Holds null until one of the init collectors emits.
     */
    private val subscriptionFlow = MutableStateFlow<DataStore2?>(null)
    private val resultFlow = MutableStateFlow<DataStore2?>(null)
    private val paymentIntentFlow = MutableStateFlow<Plan?>(null)
    /**
     * Maps a resource the way the first init collector does; any other status gives null and emits
     * nothing.
     */
    private val resourceObserver = Observer<DataResource> { resource ->
        val output = when (resource.status) {
            DataResource.Status.LOADING -> DataStore2.factory.loading(resource.data)
            DataResource.Status.SUCCESS -> DataStore2.factory.success(resource.data)
            DataResource.Status.ERROR -> DataStore2.factory.error(resource.data, resource.error)
            else -> null
        }
        output?.let { viewModelScope.launch { subscriptionFlow.emit(it) } }
    }

    init {
        subscriptionRepo.firstFlow().map { resource ->
            when (resource.status) {
                DataResource.Status.LOADING -> DataStore2.factory.loading(resource.data)
                DataResource.Status.SUCCESS -> DataStore2.factory.success(resource.data)
                DataResource.Status.ERROR -> DataStore2.factory.error(resource.data, resource.error)
                else -> null
            }
        }.onEach {
            it?.let { subscriptionFlow.emit(it) }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

        // On success, the subscription and its plan are published before resultFlow, so observers
        // of the result see updated data.
        subscriptionRepo.secondFlow().onEach { resource ->
            val data = resource.data as Subscription?
            if (resource.status == DataResource.Status.SUCCESS) {
                subscriptionFlow.emit(DataStore2.factory.success(data))
                paymentIntentFlow.emit(data?.plan)
            }
            val output = when (resource.status) {
                DataResource.Status.LOADING -> DataStore2.factory.loading(Unit)
                DataResource.Status.SUCCESS -> DataStore2.factory.success(Unit)
                DataResource.Status.ERROR -> DataStore2.factory.error(Unit, resource.error)
                else -> return@onEach
            }
            resultFlow.emit(output)
            // Clear the result shortly after a successful update
            postDelayedToHandler(150L) {
                viewModelScope.launch {
                    if (resource.status == DataResource.Status.SUCCESS) resultFlow.emit(null)
                }
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)

        // Keeps only successful resources whose data status is "succeeded" and which carry a
        // non-null subscription, wrapped with Status.Success(true) and no error; unlike the other
        // collectors, this one has no flowOn(Dispatchers.IO).
        merge(paymentIntentRepo.creationFlow(), paymentIntentRepo.confirmationFlow())
            .filter { it.status == DataResource.Status.SUCCESS }.filter { it.data?.status == "succeeded" }
            .mapNotNull { it.data?.subscription }
            .map { DataStore2(it, Status.Success(true), null) }
            .onEach { subscriptionFlow.emit(it) }.launchIn(viewModelScope)
    }

    companion object
}
