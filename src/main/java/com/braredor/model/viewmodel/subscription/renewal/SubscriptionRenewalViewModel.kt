/*
 * Turns the user repository's id flow and the Stripe manager's LiveData into three state flows for
 * a renewal screen: subscription, credit card and payment action. selectUser starts collecting for
 * the chosen user and adds forever-observers to the payment manager, and onCleared removes those
 * observers. createUiState hands the flows to the caller.
 */
package com.braredor.model.viewmodel.subscription.renewal

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.StripePaymentManager
import app.fetch.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.User
import app.state.AppExecutors
import app.state.DataStore2
import app.state.StatusMessageFactory
import app.user.UserRepository2

class SubscriptionRenewalViewModel(private val appExecutors: AppExecutors,
                                   private val userRepo: UserRepository2,
                                   private val stripeClient: StripePaymentManager) :
                                    ViewModel(){

    private val config = UserRepositoryConfig.logoutConfig

    /**
     * All three flows hold null until their first emission, and a value equal to the current one
     * is dropped by StateFlow.
     */
    private val refreshStatesFlow = MutableStateFlow<DataStore2?>(null)
    private val refreshDetailsFlow = MutableStateFlow<DataStore2?>(null)
    private val updateActionsFlow = MutableStateFlow<DataStore2?>(null)

    private var selectedUserId = 0
    private var userJob: Job? = null

    /**
     * Null actions are ignored. A processing action becomes an empty status message, and an error
     * action carries a message built from its error.
     */
    private val onPaymentActionEnd = Observer<StripePaymentManager.PaymentAction?> {
        it?.let { action ->
            val actionDS = when(action) {
                is StripePaymentManager.PaymentAction.ProcessingAction -> {
                    DataStore2.create(Unit, StatusMessageFactory.empty())
                }
                is StripePaymentManager.PaymentAction.ErrorAction -> {
                    DataStore2.create(Unit, StatusMessageFactory.fromError(action.error))
                }
            }
            // Main.immediate lets the emit run without a redispatch when already on the main
            // thread, which is where LiveData calls its observers.
            viewModelScope.launch(Dispatchers.Main.immediate) {
                updateActionsFlow.emit(actionDS)
            }
        }
    }

    /**
     * Only LOADING emits, as a loading value with Unit data; any other status leaves the action
     * flow as it is.
     */
    private val onStateChangeEnd = Observer<DataResource.Status?> { state ->
        if (state == DataResource.Status.LOADING) {
            viewModelScope.launch(Dispatchers.Main.immediate) {
                updateActionsFlow.emit(DataStore2.loading(Unit))
            }
        }
    }

    /**
     * Forever-observers are not bound to a lifecycle, so without these removals the payment
     * manager would keep referencing this ViewModel after it is cleared.
     */
    override fun onCleared() {
        stripeClient.loadingState.removeObserver(onPaymentActionEnd)
        stripeClient.errorState.removeObserver(onStateChangeEnd)
    }

    fun selectUser(userId:Int) {
        // Nothing is redone for the id already selected; since it starts at 0, selectUser(0) on a
        // new instance does nothing.
        if(userId != selectedUserId) {
            selectedUserId = userId
            userJob?.cancel()
            userJob = userRepo.idFlow
            .onEach {
                if(it.parameter == userId
                    && it.expand == config.front) {
                    // data must be a User or null or this cast throws; a null user gives null
                    // subscription and card values in every state.
                    val user = it.data as User?
                    val subscriptionState = when(it.status) {
                        DataResource.Status.LOADING -> {
                            DataStore2.loading(user?.subscription)
                        }
                        // JOB_SCHEDULER is handled the same as a success.
                        DataResource.Status.SUCCESS, DataResource.Status.JOB_SCHEDULER -> {
                            DataStore2.success(user?.subscription)
                        }
                        // An error keeps whatever data arrived along with the emission's error.
                        DataResource.Status.ERROR -> {
                            DataStore2.create(user?.subscription, it.error)
                        }
                    }
                    val creditCardState = when(it.status) {
                        DataResource.Status.LOADING -> {
                            DataStore2.loading(user?.creditCard)
                        }
                        DataResource.Status.SUCCESS, DataResource.Status.JOB_SCHEDULER -> {
                            DataStore2.success(user?.creditCard)
                        }
                        DataResource.Status.ERROR -> {
                            DataStore2.create(user?.creditCard, it.error)
                        }
                    }
                    // The card state goes out before the subscription state; emit on a
                    // MutableStateFlow does not suspend.
                    refreshDetailsFlow.emit(creditCardState)
                    refreshStatesFlow.emit(subscriptionState)
                }
            }.flowOn(Dispatchers.Main.immediate)
            .launchIn(viewModelScope)

            // These registrations sit inside the id check, so they run once per change of selected
            // user.
            stripeClient.loadingState.observeForever(onPaymentActionEnd)
            stripeClient.errorState.observeForever(onStateChangeEnd)
        }
    }

    /**
     * Each call builds a new wrapper over the same flows: state is the card flow, events is the
     * subscription flow, and effects is the action flow.
     */
    fun createUiState(): RenewalFlows = object : RenewalFlows {
        override val state = refreshDetailsFlow
        override val events = refreshStatesFlow
        override val effects = updateActionsFlow
    }

    companion object
}
