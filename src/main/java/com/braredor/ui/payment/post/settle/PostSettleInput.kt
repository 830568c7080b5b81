package com.braredor.ui.payment.post.settle

import app.model.Discount
import app.payment.PaymentPostSettleProxyState
import app.state.TimeSchedule
import com.braredor.kmm.data.config.CardConfig
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentFreeParams
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.kmm.ui.GateKeeped
import com.braredor.kmm.ui.GateKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import payment.PaymentClient

/**
 * The settle screen's inputs as the post-settle combiners read them (SettleViewModel.SettleInput
 * extends it). The other names the combiners use for one input read the same flow.
 */
interface PostSettleInput {
    val state: Flow<PaymentPostSettleProxyState>

    /** The amount field: the amount typed or stepped, open when the user changed it. */
    val amountInput: Flow<GateKeeped<Int>>
    val plusClicked: Flow<Unit>
    val plusHeld: Flow<Unit?>
    val minusClicked: Flow<Unit>
    val minusHeld: Flow<Unit?>
    val schedule: Flow<TimeSchedule?>
    val settleTrigger: Flow<Unit>

    /** Each event shows the error reminder again. */
    val unitEvents: Flow<Unit>

    /** The card form's save params, each time the card is confirmed. */
    val cardConfigs: Flow<CardConfig.ConfigValue>

    /** Taps on the card form's modify/confirm action. */
    val cardFormFlow: Flow<Unit>
    val payData: Flow<PaymentClient.PayData>
    val discount: Flow<Discount>
    val payDayIds: Flow<List<Int>?>
    val deductionFlow: Flow<PostPaymentIntentFreeParams>

    /** The payment intent id to fetch again. */
    val paymentConfig: Flow<Int>
    val configFlow: Flow<Any?>
    val combineTransform: suspend (PostPaymentIntentSybebexParams, Any?) -> Any?

    /** The card form's text fields: name, number, expiry month, expiry year, cvc. */
    fun b(): Flow<GateKeeper>
    fun c(): Flow<GateKeeper>
    fun g(): Flow<GateKeeper>
    fun e(): Flow<GateKeeper>
    fun f(): Flow<GateKeeper>

    val proxyState: Flow<PaymentPostSettleProxyState> get() = state
    val proxyStates: Flow<PaymentPostSettleProxyState> get() = state
    val states: Flow<PaymentPostSettleProxyState> get() = state
    val stateProxy: Flow<PaymentPostSettleProxyState> get() = state
    val stateFlow: Flow<PaymentPostSettleProxyState> get() = state
    val proxyFlow: Flow<PaymentPostSettleProxyState> get() = state
    val paymentState: Flow<PaymentPostSettleProxyState> get() = state
    fun a(): Flow<PaymentPostSettleProxyState> = state

    val gateKeeper: Flow<GateKeeped<Int>> get() = amountInput
    val gateKeeperFlow: Flow<GateKeeped<Int>> get() = amountInput
    val amountFlow: Flow<GateKeeped<Int>> get() = amountInput
    val incrementFlow: Flow<Unit> get() = plusClicked
    val incrementCountFlow: Flow<Unit?> get() = plusHeld
    val decrementFlow: Flow<Unit> get() = minusClicked
    val decrementCountFlow: Flow<Unit?> get() = minusHeld

    val schedules: Flow<TimeSchedule?> get() = schedule
    val timeScheduleFlow: Flow<TimeSchedule> get() = schedule.filterNotNull()

    val cardConfigFlow: Flow<CardConfig.ConfigValue> get() = cardConfigs
    fun i(): Flow<CardConfig.ConfigValue> = cardConfigs
    val payDataFlow: Flow<PaymentClient.PayData> get() = payData
    val cardState: Flow<Unit> get() = cardFormFlow
    val confirmFlow: Flow<Unit> get() = cardFormFlow
    val cardDetails: Flow<Unit> get() = cardFormFlow
    fun h(): Flow<Unit> = cardFormFlow
}
