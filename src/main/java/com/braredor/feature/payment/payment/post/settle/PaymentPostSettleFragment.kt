package com.braredor.feature.payment.payment.post.settle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.imagetext.ImageTextView
import app.payment.PaymentPostSettleProxyState
import app.price.StatusView
import app.price3.PriceTextView
import app.ui.summary.SummaryCardHolder
import analytics.PaymentAnalyticsScreen
import app.base.Snackbars
import app.di20.PaymentComponentHolder
import app.navigation.ItemSelectListener
import app.state.TimeSchedule
import com.braredor.R
import com.braredor.feature.payment.common.deduct.DeductView
import com.braredor.feature.payment.payment.post.settle.amount.AmountView
import com.braredor.feature.payment.payment.post.settle.button.SettleButtonView
import com.braredor.feature.payment.payment.post.settle.button.SettleButtonViewImpl
import com.braredor.feature.payment.payment.post.settle.content.SettleContentView
import com.braredor.feature.payment.payment.post.settle.time.SettleTimeView
import com.braredor.kmm.data.config.RepositoryConfigDefaults.PostPaymentIntentSybebexParams
import com.braredor.kmm.ui.GateKeeped
import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.ui.PageLabel
import com.braredor.manager.StripePaymentManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.DiscountViewModel
import com.braredor.ui.subscription.post.PostSettleCollectFlow
import com.braredor.ui.time.TimePickerFragment
import com.braredor.ui.util.fragmentResultFlow
import com.braredor.ui.util.putPaymentIntentId
import com.braredor.ui.util.putSybebexId
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import model.Discount
import payment.PaymentCardView

/**
 * Settle page of a sybebex payment (PaymentPostActivity, and page 1 of the recurrent pager). Its
 * arguments hold the sybebex id or the payment intent id; the emitters and observers of this
 * package read and feed the members below.
 */
class PaymentPostSettleFragment : AnalyticsPageFragment(), TimePickerFragment.TimePickerListener {

    lateinit var coordinator: ItemSelectListener
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var paymentClient: StripePaymentManager

    override val analyticsScreen: Analytics = PaymentAnalyticsScreen.PaymentSybebexScreen
    override val pageIndex: Int get() = arguments?.getInt(ARG_PAGE) ?: 0

    /** Sybebex id to load the settle data for (PaymentArgsEmitter). */
    val readUpdateFlow = MutableSharedFlow<Int>(replay = 1)

    /** Payment intent id to reload an intent that is already created (PaymentArgsEmitter). */
    val readResultFlow = MutableSharedFlow<Int>(replay = 1)

    /** Start and end times picked for the sybebex. */
    val readTimeFlow = MutableSharedFlow<TimeSchedule>(replay = 1)

    /** Amount and pay day ids forwarded from the recurrent list (PaymentRecurrentActivity). */
    val readPayDaysFlow = MutableSharedFlow<Pair<Int, List<Int>>>(replay = 1)

    private val discountFlow = MutableSharedFlow<Discount>(replay = 1)

    /** The results that come back to the page (Stripe's answer to a confirmed payment): each reads the intent again. */
    private val resultFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Discounts chosen for this payment (DiscountEmitter). */
    fun readErrorFlow(): MutableSharedFlow<Discount> = discountFlow

    private var rootLayout: ViewGroup? = null
    val readRootLayout: ViewGroup get() = rootLayout!!

    private var uiState: PaymentPostSettleUI? = null

    // The page's view holders (UiStateObserver binds them), made again for each view.
    private val resettableGroup = createResettableManager()
    val readContentViewHolder: SettleContentView by resettableGroup.createResettableLazy { SettleContentView.SettleContentViewImpl(requireView()) }
    val readTimeViewHolder: SettleTimeView by resettableGroup.createResettableLazy { SettleTimeView.SettleTimeViewHolder(requireView()) }
    val readAvatarViewHolder: ImageTextView by resettableGroup.createResettableLazy { ImageTextView.ImageTextViewHolder(requireView()) }
    val readAmountViewHolder: AmountView by resettableGroup.createResettableLazy { AmountView.AmountViewImpl(requireView()) }
    val readTheoryViewHolder: PriceTextView by resettableGroup.createResettableLazy { PriceTextView.PriceTextViewHolder(requireView()) }
    internal val readButtonViewHolder: SettleButtonView by resettableGroup.createResettableLazy { SettleButtonViewImpl(requireView()) }
    val readDeductViewHolder: DeductView by resettableGroup.createResettableLazy { DeductView.DeductViewImpl(requireView()) }
    val readFeeViewHolder: StatusView by resettableGroup.createResettableLazy { StatusView.StatusViewHolder(requireView()) }
    val readReminderViewHolder: SummaryCardHolder by resettableGroup.createResettableLazy { SummaryCardHolder.SummaryCardHolderImpl(requireView()) }
    val readAddViewHolder: PaymentCardView by resettableGroup.createResettableLazy { PaymentCardView.PaymentCardViewImpl(requireView()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        PaymentComponentHolder.getComponent(requireContext()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The card form's Stripe widget reads the PaymentConfiguration that the payment client sets up.
        paymentClient.stripe
        return inflater.inflate(R.layout.fragment_payment_post_settle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLayout = view.findViewById(R.id.payment_settle_root)
        val args = arguments ?: Bundle()
        val scope = viewLifecycleOwner.lifecycleScope
        val viewModels = ViewModelProvider(this, viewModelFactory)
        val state = viewModels.get(PaymentSettleViewModel::class.java).createStateHolder().state.filterNotNull()
        val output = viewModels.get(SettleViewModel::class.java).createOutput(createInput(scope, state))
        viewModels.get(PaymentSettleViewModel2::class.java).buildSettleFlows(SettleFlows(output))
        val fragment = this
        scope.launch { UiStateObserver(output, fragment)(this) }
        scope.launch { PayDataObserver(output, fragment)(this) }
        scope.launch { with(OutputObserver(output, fragment)) { observe() } }
        scope.launch { PaymentArgsEmitter(args, fragment)(this) }
        // The discount that the discount list hands back to the activity (its DiscountViewModel) is this payment's.
        ViewModelProvider(requireActivity(), viewModelFactory).get(DiscountViewModel::class.java).selectedDiscount
            .observe(viewLifecycleOwner) { discount -> scope.launch { with(DiscountEmitter(fragment, discount)) { emitDiscount() } } }
        // The payment client's decline (its message mapped from Stripe's answer) shows as the page's snacks do.
        paymentClient.loadingState.observe(viewLifecycleOwner) { action ->
            (action as? StripePaymentManager.PaymentAction.ErrorAction)?.let { Snackbars.show(rootLayout, it.error) }
        }
    }

    /**
     * The page's inputs for SettleViewModel: the payment state, the events of the view holders and
     * the values handed to this page (times, pay days, discounts, the sybebex or intent to load).
     * The time, deduct and current-card events open their pickers and dialogs here.
     */
    private fun createInput(scope: CoroutineScope, proxyState: Flow<PaymentPostSettleProxyState>): SettleViewModel.SettleInput {
        val fragment = this
        val amountEvents = readAmountViewHolder.bind(scope)
        val timeEvents = readTimeViewHolder.createEventUI(scope)
        val buttonEvents = readButtonViewHolder.createStateFlow(scope)
        val reminderEvents = readReminderViewHolder.createSummaryFlow(scope)
        val addEvents = readAddViewHolder.createFlow(scope)
        val nameEvents = readAddViewHolder.inputView.createEventUI(scope)
        val numberEvents = readAddViewHolder.numberView.bindFlows(scope)
        val currentEvents = readAddViewHolder.currentCardView.observeEvents(scope)
        val deductEvents = readDeductViewHolder.bindState(scope)
        scope.launch { TimeStartObserver(timeEvents, fragment)(this) }
        scope.launch { TimeEndObserver(timeEvents, fragment)(this) }
        scope.launch { DeductObserver(deductEvents, fragment)(this) }
        scope.launch { CreditCardObserver(currentEvents, fragment)(this) }
        fun Flow<Any>.gate() = map { it as GateKeeper }
        fun Flow<Any>.typed() = gate().map { GateKeeped(it.isUserInteraction, it.value.toString()) }
        val name = nameEvents.nameInputEventUI.map { GateKeeper(true, it) }
        return object : SettleViewModel.SettleInput {
            override val state = proxyState
            override val sybebexStartTime = proxyState.map { it.sybebexStartTime?.toString() }
            override val currency = proxyState.map { it.sybebexCurrency }
            override val babysitterCurrentPictureId = proxyState.map { it.babysitterCurrentPictureId?.toString() }
            override val babysitterFirstName = proxyState.map { it.babysitterFirstName }
            override val babysitterLastName = proxyState.map { it.babysitterLastName }
            override val sybebexCategoryId = proxyState.map { it.sybebexCategoryId?.toLong() }
            override val sybebexCurrency = proxyState.map { it.sybebexCurrency }
            override val sybebexEndTime = proxyState.map { it.sybebexEndTime?.toString() }
            override val sybebexId = proxyState.map { it.sybebexId?.toLong() }
            override val sybebexPrice = proxyState.map { it.sybebexPrice?.toDouble() }
            override val sybebexPriceUnit = proxyState.map { it.sybebexPriceUnit?.toIntOrNull() }
            override val settleClicks = buttonEvents.otherCardButtonFlow
            override val addCardClicks = addEvents.anchorClicks
            override val cardNumber = numberEvents.numberInputEventUI
            override val cardExpiration = numberEvents.monthExpInputEventUI
            override val cardCvc = numberEvents.cvcInputEventUI
            override val cardHolderName = nameEvents.nameInputEventUI
            override val deductChecked = deductEvents.discountCodes
            override val tipAmount = resultFlow
            override val retryClicks = readContentViewHolder.createContentEvents(scope).buttonEventUI
            override val closeClicks = emptyFlow<Unit>()
            override val helpClicks = reminderEvents.iconClicks
            override val termsClicks = emptyFlow<Unit>()
            override val currentCardClicks = currentEvents.modifyRoadFlow
            override val saveCardChecked = emptyFlow<Unit>()
            override val submitting = proxyState.map { it.brand == com.braredor.kmm.ui.UIStatus.LOADING }
            override val gate = name.map { GateKeeped(it.isUserInteraction, it.value.toString()) }
            override val resultFlag = numberEvents.numberInputEventUI.typed()
            override val validity = numberEvents.monthExpInputEventUI.typed()
            override val expiry = numberEvents.yearExpInputEventUI.typed()
            override val cvc = numberEvents.cvcInputEventUI.typed()
            override val cardConfigs = buttonEvents.primaryCardButtonFlow
            override val amountInput = amountEvents.amountInputEventUI.map { GateKeeped(it.isUserInteraction, it.value as Int) }
            override val plusClicked = amountEvents.addButtonEventUI
            override val plusHeld = amountEvents.addTouchableEventUI.map { }
            override val minusClicked = amountEvents.lessButtonEventUI
            override val minusHeld = amountEvents.lessTouchableEventUI.map { }
            override val schedule = readTimeFlow
            // A settle that the page can't make: the touches of the pay button shown for an amount below the minimum.
            override val settleTrigger = buttonEvents.invalidFlow
            override val unitEvents = reminderEvents.iconClicks
            // The modify dialog that the current card's road opens answers here once confirmed.
            override val cardFormFlow = PostSettleCollectFlow((requireActivity() as AppCompatActivity).fragmentResultFlow("credit_card_modify_confirm"))
            override val payData = buttonEvents.otherCardButtonFlow
            override val discount = discountFlow
            // Only the recurrent pager's page forwards pay days; a one-off payment (page 0) puts its amount with none. The
            // recurrent page starts with none too, as the first put params are dropped: the forwarded days come after them.
            override val payDayIds: Flow<List<Int>?> = if (pageIndex == 0) flowOf(null) else merge(flowOf(null), readPayDaysFlow.map { it.second })
            override val deductionFlow = buttonEvents.tertiaryCardButtonFlow
            override val paymentConfig = readResultFlow
            override val configFlow: Flow<Any?> = readUpdateFlow
            // The payment intent of the sybebex is posted again for each amount.
            override val combineTransform: suspend (PostPaymentIntentSybebexParams, Any?) -> Any? = { _, sybebexId -> PostPaymentIntentSybebexParams(sybebexId as Int) }
            override fun b() = name
            override fun c() = numberEvents.numberInputEventUI.gate()
            override fun g() = numberEvents.monthExpInputEventUI.gate()
            override fun e() = numberEvents.yearExpInputEventUI.gate()
            override fun f() = numberEvents.cvcInputEventUI.gate()
        }
    }

    override fun onDestroyView() {
        rootLayout = null
        resettableGroup.resetAll()
        super.onDestroyView()
    }

    fun applyUiState(value: PaymentPostSettleUI) {
        uiState = value
    }

    fun publishPayDays(amount: Int, payDayIds: List<Int>) {
        lifecycleScope.launch { readPayDaysFlow.emit(amount to payDayIds) }
    }

    fun applySnackbar(value: PageLabel) {
        Snackbars.show(rootLayout, value)
    }

    /**
     * type 1 edits the start time, type 2 the end time; the result comes back in
     * onTimePickerResult.
     */
    fun pickTime(value: TimeSchedule, type: Int) {
        val sybebexId = arguments?.getInt(ARG_SYBEBEX_ID) ?: 0
        TimePickerFragment.newInstance(sybebexId, value.startTime, value.endTime, getString(R.string.time_picker_title, ""), type).also {
            it.setTargetFragment(this, REQUEST_TIME)
            it.show(parentFragmentManager, it.tag)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultFlow.tryEmit(Unit)
    }

    override fun onTimePickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        val bundle = data?.getBundleExtra("bundle") ?: return
        val start = bundle.getString("time_picker_start") ?: return
        val end = bundle.getString("time_picker_end") ?: return
        viewLifecycleOwner.lifecycleScope.launch { readTimeFlow.emit(TimeSchedule(start, end)) }
    }

    companion object {
        private const val ARG_PAGE = "extra_page"
        private const val ARG_SYBEBEX_ID = "extra_sybebex_id"
        private const val REQUEST_TIME = 25

        fun newInstance(sybebexId: Int, page: Int, paymentIntentId: Int?) = PaymentPostSettleFragment().apply {
            arguments = Bundle().apply {
                putSybebexId(sybebexId)
                putPaymentIntentId(paymentIntentId)
                putInt(ARG_PAGE, page)
            }
        }
    }
}
