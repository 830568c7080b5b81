/*
 * Mirrors a user's subscription state in memory, fed by four repository streams and by user data,
 * and republishes it to observers. Each stream is started in UserClient.scope when the object is
 * constructed. Config and successful payment emissions that carry a Subscription go through
 * updateState, which derives the subscribed flag and emits on two replayed flows. After every
 * emission of each stream, the subclass's writePreferences runs inside a DataStore edit. setUser
 * and flush reach the same updateState path directly.
 */
package com.braredor.kmm.client.user

import app.account.PaymentIntentType
import app.account.SubscriptionType
import app.account.resolveStatus
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.braredor.kmm.client.UserClient
import app.config.flow.ConfigFlowSource
import app.repository.employee.EmployeeRepository2
import app.expand.Expand
import app.expand.SubscriptionExpand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import model.InfoRequest
import app.model.PaymentIntent
import app.model.Subscription
import app.payment.repository.PaymentIntentRepository2

abstract class UserSubscriptionManager(
  employeeRepository: EmployeeRepository2,
  paymentIntentRepository: PaymentIntentRepository2,
  subscriptionRepository: ConfigFlowSource,
  private val preferences: DataStore<Preferences>,
) : UserPreferencesStore {

  var isSubscribed = false
  var subscriptionId: Int? = null
  var subscription: Subscription? = null
    private set

  /**
   * A replay of 1 gives each new collector the last emitted value; nothing is replayed until
   * updateState has run once.
   */
  private val subscribedChanges = MutableSharedFlow<Boolean>(1)
  val subscribedFlow: Flow<Boolean> = subscribedChanges

  private val subscriptionChanges = MutableSharedFlow<Subscription?>(1)
  val subscriptionFlow: Flow<Subscription?> = subscriptionChanges

  init {
    // Unlike the second config stream, this one does not skip loading emissions: any emission
    // whose data is a Subscription updates state.
    subscriptionRepository.firstFlow()
      .onEach { (it.data as? Subscription)?.let { config -> updateState(config) } }
      .onEach { preferences.edit { writePreferences(it) } }
      .launchIn(UserClient.scope)

    subscriptionRepository.secondFlow()
      .onEach {
        if (it.isLoading()) return@onEach
        (it.data as? Subscription)?.let { config -> updateState(config) }
      }
      .onEach { preferences.edit { writePreferences(it) } }
      .launchIn(UserClient.scope)

    employeeRepository.states
      .onEach {
        if (it.isLoading()) return@onEach
        isSubscribed = true
      }
      .onEach { preferences.edit { writePreferences(it) } }
      .launchIn(UserClient.scope)

    merge(paymentIntentRepository.intentFlow, paymentIntentRepository.subscriptionFlow)
      .onEach {
        Logger.e("UserManager -> Update ${it.status} && ${(it.data as PaymentIntent?)?.resolveStatus()} ")
        if (it.isLoading()) return@onEach
        val intent = it.data as PaymentIntent? ?: return@onEach
        // Returning early skips only the state update; the next onEach still passes every
        // emission, loading and failed ones included, to writePreferences.
        if (intent.resolveStatus() != PaymentIntentType.PaymentIntentSuccess) return@onEach

        val pis = intent.subscription ?: return@onEach
        Logger.e("UserManager -> New sub $pis && ${SubscriptionType.fromStatus(pis)}")
        updateState(pis)
      }
      .onEach { preferences.edit { writePreferences(it) } }
      .launchIn(UserClient.scope)
  }

  /**
   * Active and canceled subscriptions count as subscribed, while ended and nonexistent ones do
   * not, so the two flows always get a flag that matches the stored subscription.
   */
  private fun updateState(newSubscription: Subscription?) {
    subscription = newSubscription
    subscriptionId = newSubscription?.id
    val type = SubscriptionType.fromStatus(newSubscription)
    isSubscribed = when (type) {
      SubscriptionType.ActiveSubscription, SubscriptionType.CanceledSubscription -> true
      SubscriptionType.EndedSubscription, SubscriptionType.NonexistentSubscription -> false
    }
    // The emits run in a launched coroutine so that this non-suspending method can be called from
    // setUser, flush and the stream handlers.
    UserClient.scope.launch {
      subscribedChanges.emit(isSubscribed)
      subscriptionChanges.emit(newSubscription)
    }
  }

  /**
   * Example: user.isSubscribed is true, but relations hold a SubscriptionExpand whose subscription
   * has ended; updateState then sets isSubscribed back to false. Without such a relation only the
   * flag changes, and subscription and subscriptionId keep their old values.
   */
  override fun setUser(user: InfoRequest, relations: List<Expand>?) {
    isSubscribed = user.isSubscribed ?: false
    relations?.forEach {
      when (it) {
        is SubscriptionExpand -> updateState(user.subscription)
      }
    }
  }

  override fun flush() {
    updateState(null)
    subscription = null
  }
  /**
   * Receives the mutable preferences of one edit transaction, once for each emission of every
   * stream.
   */
  override abstract suspend fun writePreferences(preferences: MutablePreferences)

  override fun toString(): String {
    return "UserSubscriptionManager(isSubscribed=$isSubscribed, subscriptionId=$subscriptionId)"
  }
}
