/*
 * Turns a settle input's flows into one stream of card add button UI states. Gate items from
 * several input flows are filtered on isUserInteraction and turned into text for five label
 * fields. Each field starts as an empty string and is blanked again whenever a proxy state reaches
 * SUCCESS. The labels and the latest proxy state are built into save params. A nullable flag
 * tracks two things: unsettled cards that stripeClient gives no description for, and whether the
 * proxy is loading. The mapper receives the proxy state, the mergeFlows result, that flag and the
 * params, and equal consecutive results are dropped.
 */
package com.braredor.ui.payment.post.settle.combiner

import app.payment.PaymentPostSettleProxyState
import app.payment.ui.PaymentPostSettleCardAddButtonUIMapper
import app.payment.ui.PaymentPostSettleCardAddButtonUI
import com.braredor.feature.payment.payment.post.settle.SettleViewModel
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.ui.UIStatus
import com.braredor.manager.StripePaymentManager
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.payment.post.settle.PostSettleCardActions
import creditcard.repository.CreditCardMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * Holds no mutable state of its own; stripeClient is reached by UnpaidCardFlow through the
 * instance passed to it.
 */
class SettleCombiner(
    private val cardAddFactory: PaymentPostSettleCardAddButtonUIMapper,
    private val stripeClient: StripePaymentManager,
) : PostSettleCardActions {

    /**
     * Nothing runs until the result is collected, and the first result waits until a(), the
     * mergeFlows result, hasCards and inputState have each emitted once.
     */
    fun buildState(input: SettleViewModel.SettleInput): Flow<PaymentPostSettleCardAddButtonUI> {
        val merged = mergeFlows(input.a(), input.h())
        val success = SuccessFilter(input.a())
        // Every successful proxy state resets the text fields to empty.
        val idle = EmptyStringFlow(success)

        // The title takes text from b() items whose isUserInteraction is true and from the other
        // b() items except the first, which drop(1) discards; with merge, the field holds
        // whichever source emitted last.
        val title = merge(
            flowOf(""),
            MessageFlow(LoadingFilter(input.b())),
            TitleFlow(NotLoadingFilter(input.b())).drop(1),
            idle,
        )
        // Subtitle, hint, button and progress follow one pattern: start at "", take the value of
        // each item from their own input whose isUserInteraction is true, and return to "" on
        // SUCCESS.
        val subtitle = merge(
            flowOf(""),
            SubtitleFlow(ReadyFilter(input.c())),
            idle,
        )
        val hint = merge(
            flowOf(""),
            HintFlow(ErrorFilter(input.g())),
            idle,
        )
        val button = merge(
            flowOf(""),
            ButtonFlow(FirstFilter(input.e())),
            idle,
        )
        val progress = merge(
            flowOf(""),
            ProgressFlow(SecondFilter(input.f())),
            idle,
        )

        // The flowOf("") seeds let combine emit an InputUI of five empty strings at once; without
        // them, a field whose filter never passes an item would hold labels back until the first
        // SUCCESS.
        val labels = combine(title, subtitle, hint, button, progress) { t, s, h, b, p ->
            CreditCardMapper.InputUI(t, s, h, b, p)
        }
        // Params are rebuilt on each new proxy state or label set, and a result equal to the
        // previous one goes no further.
        val inputState = combine(input.a(), labels) { proxy, ui ->
            CreditCardMapper().buildSaveParamsFromProxy(proxy, ui)
        }.distinctUntilChanged()
        // A run of LOADING states yields a single true, and the first non-LOADING state after it
        // yields a single false.
        val proxyLoading = LoadingStateFlow(input.a()).distinctUntilChanged()
        // A card only counts while the payment is not settled yet.
        val cardState = AddressListFlows.combineFlows(input.i(), input.a()) { card, state ->
            if (state.isPaymentSettled) null else card
        }.filterNotNull()
        // Emits true for each unsettled card that stripeClient gives no description for; it never
        // emits false.
        val cardExists = CardPresentFlow(
            UnpaidCardFlow(cardState, this),
        )
        // hasCards starts null, then holds whichever source came last. For example, a qualifying
        // card gives true, a later LOADING state keeps it true, and a following SUCCESS state
        // turns it false until the next card item.
        val hasCards = merge(
            flowOf(null),
            cardExists,
            proxyLoading,
        )
        // Any change in the four inputs recomputes the UI, and equal consecutive values are
        // dropped.
        return combine(input.a(), merged, hasCards, inputState) { proxy, settled, cardsKnown, params ->
            cardAddFactory.toCardAddButtonUI(proxy, settled, cardsKnown, params)
        }.distinctUntilChanged()
    }

    /**
     * Passes only proxy states whose brand is SUCCESS, which idle turns into blanking signals.
     */
    private class SuccessFilter(private val source: Flow<PaymentPostSettleProxyState>) : Flow<PaymentPostSettleProxyState> {
        override suspend fun collect(collector: FlowCollector<PaymentPostSettleProxyState>) {
            source.collect { if (it.brand == UIStatus.SUCCESS) collector.emit(it) }
        }
    }

    /**
     * NotLoadingFilter passes exactly the items this filter rejects, so each b() item reaches the
     * title through only one of the two; each filter collects b() separately.
     */
    private class LoadingFilter(private val source: Flow<GateKeeper>) : Flow<GateKeeper> {
        override suspend fun collect(collector: FlowCollector<GateKeeper>) {
            source.collect { if (it.isUserInteraction) collector.emit(it) }
        }
    }

    private class NotLoadingFilter(private val source: Flow<GateKeeper>) : Flow<GateKeeper> {
        override suspend fun collect(collector: FlowCollector<GateKeeper>) {
            source.collect { if (!it.isUserInteraction) collector.emit(it) }
        }
    }

    /**
     * Applies the same isUserInteraction test as LoadingFilter, and so do ErrorFilter, FirstFilter
     * and SecondFilter, each on its own input flow.
     */
    private class ReadyFilter(private val source: Flow<GateKeeper>) : Flow<GateKeeper> {
        override suspend fun collect(collector: FlowCollector<GateKeeper>) {
            source.collect { if (it.isUserInteraction) collector.emit(it) }
        }
    }

    private class ErrorFilter(private val source: Flow<GateKeeper>) : Flow<GateKeeper> {
        override suspend fun collect(collector: FlowCollector<GateKeeper>) {
            source.collect { if (it.isUserInteraction) collector.emit(it) }
        }
    }

    private class FirstFilter(private val source: Flow<GateKeeper>) : Flow<GateKeeper> {
        override suspend fun collect(collector: FlowCollector<GateKeeper>) {
            source.collect { if (it.isUserInteraction) collector.emit(it) }
        }
    }

    private class SecondFilter(private val source: Flow<GateKeeper>) : Flow<GateKeeper> {
        override suspend fun collect(collector: FlowCollector<GateKeeper>) {
            source.collect { if (it.isUserInteraction) collector.emit(it) }
        }
    }

    /**
     * As a nested class it has no outer instance, so the combiner is passed in to reach the
     * private stripeClient.
     */
    private class UnpaidCardFlow(
        private val source: Flow<Any?>,
        private val combiner: SettleCombiner,
    ) : Flow<CardConfig.ConfigValue> {
        override suspend fun collect(collector: FlowCollector<CardConfig.ConfigValue>) {
            source.collect {
                // Items arrive as Any?, and any item that is not a CardConfig.ConfigValue makes
                // this cast throw, which ends collection of the whole chain.
                val card = it as CardConfig.ConfigValue
                // Only a card whose description is null passes.
                if (combiner.stripeClient.getDescription(card) == null) collector.emit(card)
            }
        }
    }

    /**
     * Emits "" once per proxy state, whatever that state contains.
     */
    private class EmptyStringFlow(private val source: Flow<PaymentPostSettleProxyState>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { collector.emit("") }
        }
    }
    /**
     * A value typed String goes to the collector's own emit. Any other type resolves to the file's
     * private emit extension, which uses toString and turns null into "".
     */
    private class MessageFlow(private val source: Flow<GateKeeper>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { collector.emit(it.value) }
        }
    }
    /**
     * Maps items to text in the same way as MessageFlow, and so do SubtitleFlow, HintFlow,
     * ButtonFlow and ProgressFlow.
     */
    private class TitleFlow(private val source: Flow<GateKeeper>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { collector.emit(it.value) }
        }
    }
    private class SubtitleFlow(private val source: Flow<GateKeeper>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { collector.emit(it.value) }
        }
    }
    private class HintFlow(private val source: Flow<GateKeeper>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { collector.emit(it.value) }
        }
    }
    private class ButtonFlow(private val source: Flow<GateKeeper>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { collector.emit(it.value) }
        }
    }
    private class ProgressFlow(private val source: Flow<GateKeeper>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect { collector.emit(it.value) }
        }
    }
    /**
     * Emits for every proxy state, not only on changes; buildState removes the repeats.
     */
    private class LoadingStateFlow(private val source: Flow<PaymentPostSettleProxyState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it.brand == UIStatus.LOADING) }
        }
    }
    /**
     * Turns every item into true, so absence of cards is never reported here.
     */
    private class CardPresentFlow(private val source: Flow<Any?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(true) }
        }
    }

}

/** A text field's value as the label text (GateKeeper holds it untyped). */
private suspend fun FlowCollector<String>.emit(value: Any?) = emit(value?.toString().orEmpty())
