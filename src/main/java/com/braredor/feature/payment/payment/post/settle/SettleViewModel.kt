/*
 * Turns a SettleInput into the settle screen's outputs. createOutput hands the same input to a set
 * of combiner objects, each built around one of the view model's factories, and each returns a
 * flow. Those flows are joined with kotlinx combine, first into a button UI, form data and
 * triples, then into one UI value made by settleUiFactory. SettleOutputImpl wraps that flow and
 * builds further flows from the same input, each moved to Dispatchers.IO with flowOn.
 */
package com.braredor.feature.payment.payment.post.settle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.errors.ApiErrorMessages
import app.payment.PaymentPostSettleProxyState
import app.payment.creditcard.CombinerInput
import app.payment.creditcard3.CreditCardInputMapper
import app.payment.creditcard4.CreditCardInputDataFactory
import app.payment.creditcard5.CreditCardNameInputFactory
import app.payment.posttime.TimeFactory
import app.payment.postsettle.PaymentPostSettleButtonDataFactory
import app.payment.reminder.PaymentReminderMapper
import app.payment.settle.PaymentPostSettleButtonUIFactory
import app.payment.settle2.SourceResultFactory
import app.payment.ui.PaymentPostSettleCardAddButtonUIMapper
import app.payment2.BaseStateProvider
import app.price.text.ContextPriceFormatterFactory
import app.price2.PriceFormatter
import app.price3.CurrencyTextFormatter
import app.ui.cancelwording.CancelWordingHolder
import app.ui.summary.SummaryReminderMapper as SummaryWordingProvider
import app.device.DeviceManager
import com.braredor.feature.payment.common.creditcard.combiner.CreditCardPaymentCombiner
import com.braredor.feature.payment.common.creditcard.current.PlaceholderLabelProvider
import com.braredor.feature.payment.common.creditcard.number.CardNumberField
import com.braredor.feature.payment.common.deduct.AndroidDeductFactory
import com.braredor.feature.payment.common.deduct.DeductStateSource
import com.braredor.feature.payment.common.deduct.DeductUseCase
import com.braredor.feature.payment.payment.post.settle.amount.AmountFormatter
import com.braredor.feature.payment.payment.post.settle.button.BackendWordingErrorButton
import com.braredor.feature.payment.payment.post.settle.content.PostSettleContentProvider
import com.braredor.feature.payment.payment.post.settle.time.ContextSettleTimeTextsProvider
import com.braredor.kmm.client.device.DeviceSettingManager
import com.braredor.kmm.client.remote.RemoteCounter
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductFactory
import com.braredor.manager.StripePaymentManager
import com.braredor.ui.payment.post.settle.combiner.AddFactoryCombiner
import com.braredor.ui.payment.post.settle.combiner.AmountCombiner
import com.braredor.ui.payment.post.settle.combiner.AvatarConfigCombiner
import com.braredor.ui.payment.post.settle.combiner.CardSettleCombiner
import com.braredor.ui.payment.post.settle.combiner.DebouncedCombiner
import com.braredor.ui.payment.post.settle.combiner.ErrorReminderCombiner
import com.braredor.ui.payment.post.settle.combiner.InvalidPaymentCombiner
import com.braredor.ui.payment.post.settle.combiner.PaymentDetailsCombiner
import com.braredor.ui.payment.post.settle.combiner.PayoutAmountCombiner
import com.braredor.ui.payment.post.settle.combiner.PostSettleCombiner
import com.braredor.ui.payment.post.settle.combiner.PostSettleCombiner2
import com.braredor.ui.payment.post.settle.combiner.SettleCombiner
import com.braredor.ui.payment.post.settle.combiner.SettleCombiner2
import com.braredor.ui.payment.post.settle.combiner.SettleFilterCombiner
import com.braredor.ui.payment.post.settle.combiner.SettledStatusCombiner
import com.braredor.ui.payment.post.settle.combiner.SettlementCombiner
import com.braredor.ui.payment.post.settle.combiner.SettlementCombiner2
import com.braredor.ui.payment.post.settle.combiner.StripeFilterCombiner
import com.braredor.ui.payment.post.settle.combiner.TheoryCombiner
import com.braredor.ui.payment.post.settle.combiner.TimeCombiner
import com.braredor.ui.payment.post.settle.combiner.TipAmountCombiner
import com.braredor.util.AppLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import com.braredor.kmm.data.config.CardConfig
import creditcardsource.CreditCardDataSource
import cydatia.FreePaymentFactory
import avatar.AvatarFactory
import avatar.DefaultAvatarFactory
import payment.PaymentContext
import payment.amount.PaymentAmountFactory
import payment.fee.PostSettleFeeFactory
import payment.ui.CardPaymentFactory
import paymentui.PaymentPostSettleCreditCardFormMapper
import formmapper.CreditCardFormMapperImpl
import currency.CurrencyFormatterFactory
import creditcard.CreditCardUiFactory
import paytext.PriceTextProvider
import payment.PaymentClient
import com.braredor.kmm.ui.PageLabel

/**
 * Of the constructor values, only the four declared with val stay as properties; application and
 * backendWordingErrorFactory are read only by the field initializers below.
 */
class SettleViewModel(
    private val stripeClient: StripePaymentManager,
    private val requestConfig: RemoteUrls,
    private val paymentConfig: RemoteCounter,
    private val deviceSettingManager: DeviceSettingManager,
    application: Application,
    backendWordingErrorFactory: ApiErrorMessages
) : AndroidViewModel(application) {
    /**
     * Each factory is made once per view model, mostly from the application context, and the same
     * instances serve every createOutput call.
     */
    private val timeFactory: TimeFactory = ContextSettleTimeTextsProvider(application)
    private val avatarFactory: AvatarFactory = DefaultAvatarFactory(requestConfig)
    private val amountFactory: PaymentAmountFactory = AmountFormatter()
    private val priceFormatter: PriceFormatter = CurrencyTextFormatter(application)
    private val sourceResultFactory: SourceResultFactory = PostSettleContentProvider(application)
    private val cardAddMapper: PaymentPostSettleCardAddButtonUIMapper = CancelWordingHolder(application)
    private val cardPaymentFactory: CardPaymentFactory = CurrencyFormatterFactory(application)
    private val freePaymentFactory: FreePaymentFactory = ContextPriceFormatterFactory(application)
    private val buttonDataFactory: PaymentPostSettleButtonDataFactory = PriceTextProvider(application)
    private val stateProvider: BaseStateProvider = PaymentContext(application)
    private val deductFactory: CommonDeductFactory = AndroidDeductFactory(application)
    private val feeFactory: PostSettleFeeFactory = app.price.AmountFormatter(application)
    private val reminderMapper: PaymentReminderMapper = SummaryWordingProvider(application)
    /**
     * deviceSettingManager is kept as a property but is read only here, so this factory is its one
     * consumer in this class.
     */
    private val creditCardNameInputFactory: CreditCardNameInputFactory = DeviceManager(application, deviceSettingManager)
    /**
     * AppLocale.current() is read once, when the view model is constructed, and this mapper keeps
     * that value for the instance's lifetime.
     */
    private val creditCardInputMapper: CreditCardInputMapper = PlaceholderLabelProvider(application, AppLocale.current())
    private val creditCardUiFactory: CreditCardUiFactory = CardNumberField()
    private val creditCardInputDataFactory: CreditCardInputDataFactory = CreditCardDataSource()
    /**
     * backendWordingErrorFactory survives only inside this button factory, since it is not stored
     * as a property.
     */
    private val buttonUiFactory: PaymentPostSettleButtonUIFactory = BackendWordingErrorButton(backendWordingErrorFactory)
    private val settleUiFactory: PaymentPostSettleUIFactory = PaymentPostSettleComponent()
    private val creditCardFormMapper: PaymentPostSettleCreditCardFormMapper = CreditCardFormMapperImpl()

    /**
     * Builds a new set of combiners and flow chains on each call, so two calls with one input give
     * two independent outputs. The combine operators do no work until their result is collected.
     */
    fun createOutput(input: SettleInput): SettleOutput {
        // Only lastRepositoryError of each state value is used from this, in the button flow
        // below.
        val errors = input.state
        val addIntro = AddFactoryCombiner(stateProvider).combine(input)
        val content = PostSettleCombiner(sourceResultFactory).combine(input)
        // stripeClient is shared by this combiner, CreditCardPaymentCombiner, SettleCombiner2 and
        // StripeFilterCombiner, so all four work with one payment manager.
        val settle = SettleCombiner(cardAddMapper, stripeClient).buildState(input)
        val cardPayment = CardSettleCombiner(cardPaymentFactory).combine(input)
        val freePayment = PostSettleCombiner2(freePaymentFactory).buildSettleFlow(input)
        val invalidPayment = InvalidPaymentCombiner(buttonDataFactory).combine(input)
        val creditCard = CreditCardPaymentCombiner(
            creditCardUiFactory,
            creditCardNameInputFactory,
            creditCardInputMapper,
            creditCardInputDataFactory,
            stripeClient
        ).combine(input)
        val amount = AmountCombiner(amountFactory).combine(input)
        // Deduct state is observed through DeductStateSource, whose getters read the same input
        // object that serves the combiners: its discounts and its state.
        val deduct = DeductUseCase(deductFactory).observeDeductState(object : DeductStateSource {
            override fun getErrors() = input.discount
            override fun getState() = input.state
        })
        // The only combiner here given requestConfig directly, besides the avatar factory that
        // already holds it.
        val avatar = AvatarConfigCombiner(avatarFactory, requestConfig).combine(input)
        val fee = SettlementCombiner2(feeFactory).settle(input)
        val reminder = ErrorReminderCombiner(reminderMapper).combine(input)
        val time = TimeCombiner(timeFactory).combine(input)
        val theory = TheoryCombiner(priceFormatter).combine(input)
        // combine waits until all five flows have emitted once, then re-emits with the latest five
        // values whenever any one changes. The lambda's parameters follow the list order, with
        // free before settleState, while buildUI takes settleState before free, so reordering
        // either list changes which value lands where.
        val button = combine(
            errors.map { it.lastRepositoryError },
            freePayment,
            settle,
            cardPayment,
            invalidPayment
        ) { error, free, settleState, card, invalid ->
            buttonUiFactory.buildUI(error, settleState, free, card, invalid)
        }
        // cc is the credit-card flow and card is the addIntro flow, following combine's argument
        // order; the mapper takes them swapped, addIntro first.
        val formData = combine(creditCard, addIntro) { cc, card ->
            creditCardFormMapper.toFormDataUI(card, cc)
        }
        // Grouping into Triples keeps each combine call within the five-flow typed overloads,
        // since createSettleUI needs ten values.
        val timeAvatarAmount = combine(time, avatar, amount) { timeData, avatarData, amountData ->
            Triple(timeData, avatarData, amountData)
        }
        val deductFeeReminder = combine(deduct, fee, reminder) { deductData, feeData, reminderData ->
            Triple(deductData, feeData, reminderData)
        }
        // The outer combine takes the inner combine plus three grouped flows and destructures each
        // Triple in the lambda parameters. No UI value appears until every leaf flow behind these
        // groups has emitted at least once. For example, a new reminder value re-runs the lambda
        // with the last form, price text, button and others unchanged.
        val settleUi = combine(
            combine(formData, theory, content) { form, priceText, sourceResult ->
                Triple(form, priceText, sourceResult)
            },
            timeAvatarAmount,
            button,
            deductFeeReminder
        ) { (form, priceText, sourceResult), (timeData, avatarData, amountData), buttonUi, (deductData, feeData, reminderData) ->
            settleUiFactory.createSettleUI(
                sourceResult,
                timeData,
                avatarData,
                amountData,
                priceText,
                buttonUi,
                form,
                deductData,
                feeData,
                reminderData
            )
        }
        // Passing this view model lets the output reach the application and the private
        // stripeClient and paymentConfig.
        return SettleOutputImpl(
            source = settleUi,
            viewModel = this,
            input = input
        )
    }

    companion object

    /**
     * A nested, not inner, class, so it gets the view model as a parameter. Kotlin lets it read
     * the outer class's private members through that reference. Every property is built once, at
     * construction, so each read returns the same Flow object.
     */
    class SettleOutputImpl(
        source: Flow<PaymentPostSettleUIData>,
        viewModel: SettleViewModel,
        input: SettleInput
    ) : SettleOutput {
        /**
         * flowOn moves only the upstream work to Dispatchers.IO; collectors keep their own
         * context.
         */
        override val settleUi: Flow<PaymentPostSettleUIData> =
            source.flowOn(Dispatchers.IO)
        /**
         * Unlike SettleCombiner in createOutput, this combiner takes the application rather than
         * cardAddMapper, and builds its own chain from the same input.
         */
        override val stateFlow: Flow<PaymentPostSettleState> =
            SettleCombiner2(viewModel.getApplication<Application>(), viewModel.stripeClient).buildState(input)
                .flowOn(Dispatchers.IO)
        override val settlement = SettlementCombiner()
            .combine(
                input
            )
            .flowOn(Dispatchers.IO)
        override val tipAmount = TipAmountCombiner()
            .combine(
                input
            )
            .flowOn(Dispatchers.IO)
        override val payoutAmount = PayoutAmountCombiner()
            .combine(
                input
            )
            .flowOn(Dispatchers.IO)
        override val debounced = DebouncedCombiner()
            .combine(
                input
            )
            .flowOn(Dispatchers.IO)
        override val settledStatus = SettledStatusCombiner()
            .combine(
                input
            )
            .flowOn(Dispatchers.IO)
        override val paymentDetails = PaymentDetailsCombiner()
            .combine(
                input
            )
            .flowOn(Dispatchers.IO)
        /**
         * Built with filterChanged rather than combine, and is the fourth user of the shared
         * stripeClient.
         */
        override val stripeFilter = StripeFilterCombiner(
            viewModel.stripeClient
        ).filterChanged(
            input
        ).flowOn(Dispatchers.IO)
        // The repository params of the output, as SettleFlows hands them to PaymentSettleViewModel2:
        // the intent to fetch again, the sybebex intent to post, the sybebex intent to put, the
        // free intent to post, the times to put, and the card to save.
        override fun summaryFlow(): Flow<Any> = tipAmount
        /**
         * filterNotNull drops null elements, so the nullable source fits the Flow<Any> return
         * type.
         */
        override fun settlementFlow(): Flow<Any> = payoutAmount.filterNotNull()
        override fun bannerFlow(): Flow<Any> = debounced.filterNotNull()
        override fun errorFlow(): Flow<Any> = settledStatus.filterNotNull()
        override fun progressFlow(): Flow<Any> = paymentDetails.filterNotNull()
        /**
         * filterIsInstance keeps only CardConfig.ConfigValue elements and silently drops any
         * others.
         */
        override fun configFlow(): Flow<CardConfig.ConfigValue> = stripeFilter.filterIsInstance()

        /** The snacks of the card actions, as the output observer shows them. */
        override fun uiEventFlow(): Flow<PageLabel> = stateFlow

        /** The pay data that passes the settle filter, which PayDataObserver hands to the payment client. */
        override val payDataFlow: Flow<PaymentClient.PayData> get() = settleFilter
        /**
         * payDataFlow is a getter, so it reads this property when called, after construction, and
         * declaring it first causes no null read. The only use of paymentConfig in this class.
         */
        override val settleFilter = SettleFilterCombiner(
            viewModel.paymentConfig
        ).combine(
            input
        ).flowOn(
            Dispatchers.IO
        )

    }

    /**
     * Flow types here are wide, Any? or Any, and SettleOutputImpl may declare narrower ones, as it
     * does for settleUi and stateFlow.
     */
    interface SettleOutput {
        val settleUi: Flow<Any?>
        /** The settle page UI, as UiStateObserver binds it. */
        val uiFlow: Flow<PaymentPostSettleUI> get() = settleUi.filterIsInstance()
        val stateFlow: Flow<Any?>
        val settlement: Flow<Any?>
        val tipAmount: Flow<Any?>
        val payoutAmount: Flow<Any?>
        val debounced: Flow<Any?>
        val settledStatus: Flow<Any?>
        val paymentDetails: Flow<Any?>
        val stripeFilter: Flow<Any?>
        val settleFilter: Flow<Any?>
        val payDataFlow: Flow<PaymentClient.PayData>
        fun uiEventFlow(): Flow<PageLabel>
        fun summaryFlow(): Flow<Any>
        fun settlementFlow(): Flow<Any>
        fun bannerFlow(): Flow<Any>
        fun errorFlow(): Flow<Any>
        fun progressFlow(): Flow<Any>
        fun configFlow(): Flow<CardConfig.ConfigValue>
    }

    /**
     * Members marked override are required by CombinerInput or PostSettleInput, so combiners
     * typed against those interfaces can read them from a SettleInput.
     */
    interface SettleInput: CombinerInput, com.braredor.ui.payment.post.settle.PostSettleInput {
        /**
         * Declared without override, so this, babysitterFirstName and sybebexPrice are new in
         * SettleInput rather than required by its parent interfaces; Kotlin would demand override
         * otherwise.
         */
        val sybebexStartTime: Flow<String?>
        /**
         * This one flow feeds both errors in createOutput and getState of the deduct source, so a
         * single emission reaches the button and the deduct chain.
         */
        override val state: Flow<PaymentPostSettleProxyState>
        override val currency: Flow<String?>
        override val babysitterCurrentPictureId: Flow<String?>
        val babysitterFirstName: Flow<String?>
        override val babysitterLastName: Flow<String?>
        override val sybebexCategoryId: Flow<Long?>
        override val sybebexCurrency: Flow<String?>
        override val sybebexEndTime: Flow<String?>
        override val sybebexId: Flow<Long?>
        val sybebexPrice: Flow<Double?>
        override val sybebexPriceUnit: Flow<Int?>
        /**
         * The star projection lets an implementer supply a flow of any element type; readers see
         * its elements only as Any?.
         */
        val settleClicks: Flow<*>
        val addCardClicks: Flow<*>
        val cardNumber: Flow<*>
        val cardExpiration: Flow<*>
        val cardCvc: Flow<*>
        val cardHolderName: Flow<*>
        val deductChecked: Flow<*>
        val tipAmount: Flow<*>
        val retryClicks: Flow<*>
        val closeClicks: Flow<*>
        val helpClicks: Flow<*>
        val termsClicks: Flow<*>
        val currentCardClicks: Flow<*>
        val saveCardChecked: Flow<*>

        // The card form under the names the credit-card combiners read it by.
        override val formData: Flow<com.braredor.kmm.feature.payment.common.creditcard.CreditCardFormData> get() = state
        override val flags: Flow<Unit> get() = cardFormFlow
    }
}
