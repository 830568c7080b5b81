/*
 * Turns the repository's card, create/update and delete result streams, the manager's current card
 * and the session's billing repository into one shared screen-state stream. Each source is reduced
 * to a card, a pair of statuses and an error type, and the newest of each is passed to
 * ProxyStateFactory, which is built with the current locale. The work runs on Dispatchers.Default
 * and is shared eagerly in viewModelScope, replaying the last state to collectors reached through
 * asStateHolder.
 */
package com.braredor.feature.payment.creditcard.generation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.address.list.AddressListFlows.reset as windowFlow
import com.braredor.util.AppLocale
import app.errors.ErrorType as CreditCardErrorType
import app.fetch.DataResource
import app.errors.RepositoryError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import app.model.CreditCard
import app.model.User
import proxy.ProxyStateFactory
import proxy.StateInputPair
import creditcard.repository.CreditCardRepository
import app.state.toUiStatus

class CreditCardGenerationViewModel(
    creditCardRepository: CreditCardRepository,
    creditCardManager: UserCreditCardManager,
    application: Application
) : AndroidViewModel(application) {
    private val stateFlow: Flow<Any?>

    init {
        // Read once at construction, and nothing here sets a new value, so every state carries
        // this user.
        val billingRepositoryFlow =
            MutableStateFlow(UserSessionManager.getBillingRepository())
        val cardFlow = creditCardRepository.cardFlow
        val cardNumberAndExpiryFlow =
            merge(creditCardRepository.createFlow, creditCardRepository.updateFlow)
        val nameFlow = creditCardRepository.deleteFlow
        // The manager's card seeds the stream, so combine can emit before any repository result.
        // After that, the latest source wins: a failed create or update is filtered out, and
        // non-card data casts to null.
        val creditCardsFlow = merge(
            flowOf(creditCardManager.creditCard),
            cardFlow.map { it.data as? CreditCard },
            cardNumberAndExpiryFlow.filter { DataResource.isSuccess(it) }.map { it.data as? CreditCard },
            // A loaded holder name emits no card
            nameFlow.filter { DataResource.isSuccess(it) }.map { null }
        )
        // The null seed gives combine a starting status; create or update results without a status
        // are dropped by mapNotNull.
        val cardStateFlow = merge(
            flowOf<DataResource.Status?>(null),
            cardNumberAndExpiryFlow.mapNotNull { it.status }
        ).windowFlow { it === DataResource.Status.SUCCESS }.map { it?.toUiStatus() }
        val nameStateFlow = merge(
            flowOf<DataResource.Status?>(null),
            nameFlow.map { it.status }
        ).windowFlow { it === DataResource.Status.SUCCESS }.map { it?.toUiStatus() }
        val statusFlow =
            combine(cardStateFlow, nameStateFlow, ::StateInputPair)
        // Each source is seeded with null and passed through windowFlow, and the three are merged.
        // The output is the type of the newest error from any source, or null.
        val errorFlow = listOf(
            merge(
                flowOf<RepositoryError?>(null),
                cardFlow.map { it.error }
            ).windowFlow(32L) { it != null },
            merge(
                flowOf<RepositoryError?>(null),
                cardNumberAndExpiryFlow.map { it.error }
            ).windowFlow(32L) { it != null },
            merge(
                flowOf<RepositoryError?>(null),
                nameFlow.map { it.error }
            ).windowFlow(32L) { it != null }
        ).merge().map { it?.type }
        val proxyStateFactory = ProxyStateFactory(AppLocale.get())

        // combine waits for all four inputs, and the seeds above let it emit at once with the
        // initial card.
        stateFlow = combine(
            creditCardsFlow,
            billingRepositoryFlow,
            statusFlow,
            errorFlow
        ) { creditCard: CreditCard?, billingRepository: User?, stateInputPair: StateInputPair, errorType: CreditCardErrorType? ->
            proxyStateFactory.create(creditCard, billingRepository, stateInputPair, errorType)
        }.flowOn(Dispatchers.Default).shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    }

    /**
     * Each call returns a new wrapper over the same shared stateFlow, so collectors never restart
     * the pipeline.
     */
    fun asStateHolder(): StateHolder =
        object : StateHolder {
            override val flow: Flow<Any?> = stateFlow
        }

    interface StateHolder {
        val flow: Flow<Any?>
    }

    /** The generation screen's outputs: field errors, toolbar, loading and submit. */
    interface GenerationOutputs {
        val cvcErrorFlow: Flow<*>
        val expiryErrorFlow: Flow<*>
        val toolbarDataFlow: Flow<*>
        val numberErrorFlow: Flow<*>
        val loadingFlow: Flow<*>
        val holderErrorFlow: Flow<*>
        val submitFlow: Flow<*>
    }
}
