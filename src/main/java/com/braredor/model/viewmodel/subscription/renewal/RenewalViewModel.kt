/*
 * Turns three DataStore2 input flows into screen state for a subscription renewal. Each combined
 * emission becomes a CardState.ContentState holding four row models and a DiffUtil result measured
 * against the previous content list. observeState builds three output flows from one input: the
 * shared state, a one-shot subscription id after a successful renewal, and localized error text.
 * The lastState field is written in onEach and read by the next createState call, so diffs and
 * counts chain across emissions.
 */
package com.braredor.model.viewmodel.subscription.renewal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.braredor.ui.subscription.renewal.payment.CardRowFactory
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.subscription.renewal.RenewalUiState
import com.braredor.ui.subscription.renewal.SubscriptionDiffCallback
import app.errors.RepositoryError
import app.fetch.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import app.model.CreditCard
import app.model.Subscription
import app.ui.renewal2.RenewalInfoFactory
import renewaltitle.RenewalTitleFactory
import app.ui.renewal.RenewalUiMapper
import app.state.DataStore2
import app.state.Status
import app.state.describeOrNull

class RenewalViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written after each emission and read as the old state on the next one; every flow built by
     * observeState writes it.
     */
    private var lastState: CardState? = null

    fun observeState(
        input: RenewalInput
    ): RenewalActions {
        // Shared with replay 1 so the results collector and the retry text flow reuse one
        // upstream, and a late collector gets the latest state.
        val stateFlow = combine(
            input.subscription,
            input.creditCard,
            input.renewal
        ) { subscription, card, renewal ->
            createState(lastState, subscription, card, renewal)
        }.onEach { lastState = it }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

        // Emits the subscription id once the renewal has succeeded
        val closeFlow = combine(
            input.renewal.filter { it?.status is Status.Success },
            input.subscription
        ) { _, subscription ->
            (subscription?.data as? Subscription)?.id
        }
            .filterNotNull()
            .take(1)
            .flowOn(Dispatchers.IO)

        // flattenMerge collects all three inputs at once, so any of them emitting pushes its own
        // error, null included. The retry flow below passes a state on only when its class changes
        // and drops errors without a description.
        val errorFlow = flowOf(input.subscription, input.creditCard, input.renewal)
            .flattenMerge()
            .map { it?.error }

        // Error label mapper
        val retryTextFlow = combine(
            stateFlow.distinctUntilChanged { old, new -> old.javaClass == new.javaClass },
            errorFlow
        ) { state, err ->
            visibleError(state, err)
        }.map { err ->
            err?.let { it.describeOrNull(getApplication<Application>()) }
        }.filterNotNull().flowOn(Dispatchers.IO)

        return object : RenewalActions {
            override val results: Flow<CardState> = stateFlow
            // Emits at most once, because of take(1) above.
            override val purchases: Flow<Int> = closeFlow
            override val retries: Flow<String> = retryTextFlow
        }
    }

    private fun visibleError(state: CardState?, error: RepositoryError?): RepositoryError? {
        // Errors stay hidden while the state is LoadingState.
        return if (state is CardState.LoadingState) null else error
    }

    private fun createState(
        state: CardState?,
        subscription: DataStore2?,
        creditCard: DataStore2?,
        renewal: DataStore2?
    ): CardState {
        // Only the renewal's status is used; its data is not.
        return buildState(
            state,
            subscription,
            creditCard,
            Status.toResourceStatus(renewal?.status),
            Status.toResourceStatus(creditCard?.status)
        )
    }

    private fun buildState(
        state: CardState?,
        subscription: DataStore2?,
        creditCard: DataStore2?,
        renewalStatus: DataResource.Status?,
        cardStatus: DataResource.Status?
    ): CardState {
        val context = getApplication<Application>()
        val sub = subscription?.data as Subscription?
        val card = creditCard?.data as CreditCard?
        val items = listOf(
            RenewalTitleFactory.create(sub),
            RenewalInfoFactory.createRenewalInfo(context, sub),
            CardRowFactory.create(card, cardStatus),
            RenewalUiMapper.buildUiState(
                context,
                sub,
                sub?.paymentIntent,
                card,
                renewalStatus,
                cardStatus
            )
        )
        // A prior state that is not ContentState diffs against an empty list, so all four rows
        // count as inserted.
        @Suppress("UNCHECKED_CAST")
        val oldItems = (state as? CardState.ContentState)?.list as? List<RenewalUiState> ?: ArrayList()
        // With no prior state the count starts at 1, then goes 2, 3 and so on per emission.
        val count = (state?.count ?: 0) + 1
        val diffCallBack = SubscriptionDiffCallback(oldItems, items)
        // Runs on the IO dispatcher set by flowOn upstream.
        val diff = DiffUtil.calculateDiff(diffCallBack)
        return CardState.ContentState(
            diff,
            items,
            refreshLoader = false,
            count = count,
        )
    }
}
