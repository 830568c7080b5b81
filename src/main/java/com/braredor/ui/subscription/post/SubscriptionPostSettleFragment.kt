/*
 * Builds the settle page of the subscription post flow: it inflates one layout, wraps its parts in
 * view holders, turns their events into flows and feeds them, together with the proxy and post
 * view models' flows, into activity-scoped view models whose output flows are rendered back into
 * the holders. The view holders are resettable lazies cleared in onCreateView, so each new view
 * gets its own holders. onCreate must inject before any view model is read, because every factory
 * lambda returns the injected factory. Scrolling goes through onScrollChange into scrollFlow,
 * which the board view model consumes. Clicks, discount changes and deduct info clicks also send
 * analytics events.
 */
package com.braredor.ui.subscription.post

import analytics.Analytics
import analytics.SubscriptionAnalytics
import analytics.SubscriptionEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import board.SettleBoardViewModel
import app.textinput.TextInputBinder as CommonCreditCardAddViewHolder
import cardname.CommonCreditCardNameInputViewHolder
import com.braredor.feature.payment.common.creditcard.current.CardNumberView as CommonCreditCardCurrentInputViewHolder
import com.braredor.feature.payment.common.creditcard.number.CardNumberView as CommonCreditCardNumberInputViewHolder
import com.braredor.feature.payment.common.deduct.DeductView as CommonDeductViewHolder
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductData
import com.braredor.feature.payment.common.deduct.DeductViewModel
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity
import com.braredor.feature.payment.subscription.post.SubscriptionPostProxyViewModel
import com.braredor.feature.payment.subscription.post.SubscriptionPostViewModel
import com.braredor.feature.payment.subscription.post.page.settle.button.PostSettleButtonViewModel
import com.braredor.feature.payment.subscription.post.page.settle.button.SettleButtonView as SubscriptionPostSettleButtonViewHolder
import com.braredor.kmm.client.user.UserSubscriptionManager
import com.braredor.kmm.feature.payment.common.creditcard.CreditCardContract
import com.braredor.kmm.feature.payment.common.deduct.DeductProvider
import com.braredor.kmm.feature.payment.subscription.post.page.settle.board.SettleBoard
import com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButtonContract
import com.braredor.kmm.feature.payment.subscription.post.page.settle.recap.RecapDependencies
import com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SettleSnackContract
import com.braredor.kmm.ui.SnackUI
import com.braredor.manager.StripePaymentManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.fragmentResultFlow
import com.braredor.ui.widget.NestedScrollingView
import com.braredor.util.dpToPx
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import link.text.LinkTextView as SubscriptionPostPageSettleRecapConditionViewHolder
import coordinator.SubscriptionPostCoordinator
import app.payment.creditcard.CreditCardViewModel
import app.di20.PaymentComponentHolder as ComponentHolder
import app.display.DataView as SubscriptionPostPageSettleRecapIntervalViewHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.map
import androidx.lifecycle.asFlow
import app.state.toUiStatus
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.max
import logging.Logger
import org.koin.android.ext.android.inject
import recap.RecapViewModel as SettleRecapViewModel
import com.braredor.manager.analytics.track
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import com.braredor.kmm.data.config.RepositoryConfigDefaults
import resources.Layouts
import resources.ViewIds
import app.settle.snack.SettleSnackViewModel
import app.base.Snackbars
import strings.StringIds
import app.summary.SummaryView as SubscriptionPostPageSettleRecapSynthesisViewHolder

/**
 * Registers itself with rootLayout as the scroll listener, so every scroll of the page reaches
 * onScrollChange.
 */
class SubscriptionPostSettleFragment
	: AnalyticsPageFragment()
	, NestedScrollView.OnScrollChangeListener {
	companion object {
		/**
		 * The index stored under "index" is read back in onCreate into scrollRange.
		 */
		fun newInstance(index: Int) = SubscriptionPostSettleFragment().apply {
			arguments = Bundle().apply {
				putInt("index", index)
			}
		}
	}

	// Holds the page index from the arguments, not a scroll distance; it is 0 when the key or the
	// arguments are missing.
	var scrollRange: Int = 0
		private set

	// Captures scrollRange on the first read and never again, so a read of pageIndex before
	// onCreate sets scrollRange keeps 0 for the rest of the fragment's life.
	private val pageIndexLazy = lazy { scrollRange }

	override val pageIndex: Int get() = pageIndexLazy.value

	// Reads pageTag when called, so the property declared below is already set by then.
	override val analyticsScreen: Analytics get() = pageTag

	private val pageTag = SubscriptionAnalytics.SubscriptionPostPaymentScreen

	// Every view-holder lazy below is created from this group; resetAll in onCreateView clears
	// them, so a new view never reuses holders bound to an earlier one.
	private val resettableGroup = createResettableManager()

	// Set by the inject call in onCreate; each activityViewModels block returns it, so touching a
	// view model before that call throws on the uninitialized lateinit.
	@Inject
	internal lateinit var mViewModelFactory: ViewModelProvider.Factory

	// Nullable field: onCreate reads it with a safe call, but onViewCreated dereferences it with
	// !! twice, so it must be injected by then.
	@JvmField
	@Inject
	internal var analyticsTracker: StripePaymentManager? = null

	@Inject
	lateinit var coordinator: SubscriptionPostCoordinator

	// Scoped to the activity, so these view models are shared with it and outlive this fragment's
	// view.
	private val boardViewModel by activityViewModels<SettleBoardViewModel> {
		mViewModelFactory
	}

	val recapViewModel by activityViewModels<SettleRecapViewModel> {
		mViewModelFactory
	}

	val buttonViewModel by activityViewModels<PostSettleButtonViewModel> {
		mViewModelFactory
	}

	private val snackViewModel by activityViewModels<SettleSnackViewModel> {
		mViewModelFactory
	}

	private val creditCardViewModel by activityViewModels<CreditCardViewModel> {
		mViewModelFactory
	}

	private val deductViewModel by activityViewModels<DeductViewModel> {
		mViewModelFactory
	}
	// Logs the factory's hash each time this view model is first created for the fragment.
	private val subscriptionViewModel: SubscriptionPostProxyViewModel by activityViewModels {
		Logger.log("mViewModelFactory  : ${mViewModelFactory.hashCode()} SubscriptionPostSettleFragment")
		mViewModelFactory
	}
	private val postViewModel by activityViewModels<SubscriptionPostViewModel> {
		mViewModelFactory
	}

	// Throws if the layout has no view with this id or it is not a NestedScrollingView.
	private val rootLayout: NestedScrollingView by resettableGroup.createResettableLazy {
		findFragmentViewById(ViewIds.root_layout)!! as NestedScrollingView
	}
	private val buttonViewHolder: SubscriptionPostSettleButtonViewHolder by resettableGroup.createResettableLazy {
		requireView().run {
			SubscriptionPostSettleButtonViewHolder.SettleButtonViewImpl(this)
		}
	}

	private val deductViewHolder: CommonDeductViewHolder by resettableGroup.createResettableLazy {
		CommonDeductViewHolder.DeductViewImpl(requireView())
	}

	private val intervalViewHolder: SubscriptionPostPageSettleRecapIntervalViewHolder by resettableGroup.createResettableLazy {
		SubscriptionPostPageSettleRecapIntervalViewHolder.DataViewImpl(requireView())
	}

	private val synthesisViewHolder: SubscriptionPostPageSettleRecapSynthesisViewHolder by resettableGroup.createResettableLazy {
		SubscriptionPostPageSettleRecapSynthesisViewHolder.SummaryViewHolder(requireView())
	}

	private val conditionComponent: SubscriptionPostPageSettleRecapConditionViewHolder by resettableGroup.createResettableLazy {
		SubscriptionPostPageSettleRecapConditionViewHolder.LinkTextViewImpl(requireView())
	}

	// The card form holders wrap rootLayout, while the holders above wrap the whole fragment view.
	private val addViewHolder: CommonCreditCardAddViewHolder by resettableGroup.createResettableLazy {
		CommonCreditCardAddViewHolder.TextInputViewHolder(rootLayout)
	}

	private val nameViewHolder: CommonCreditCardNameInputViewHolder by resettableGroup.createResettableLazy {
		CommonCreditCardNameInputViewHolder.Impl(rootLayout)
	}

	private val numberViewHolder: CommonCreditCardNumberInputViewHolder by resettableGroup.createResettableLazy {
		CommonCreditCardNumberInputViewHolder.CardNumberViewImpl(rootLayout)
	}

	private val currentViewHolder: CommonCreditCardCurrentInputViewHolder by resettableGroup.createResettableLazy {
		CommonCreditCardCurrentInputViewHolder.CardNumberViewImpl(rootLayout, false)
	}

	// May be null; the pre-draw hook is then skipped and scrollOffset stays 0.
	private val bottomLayout: ViewGroup? by resettableGroup.createResettableLazy {
		findFragmentViewById(ViewIds.bottom_layout) as ViewGroup?
	}

	// 44dp converted to pixels, computed once; a plain lazy, so the group's reset does not clear
	// it.
	private val snackOffsetLazy = lazy { 44f.dpToPx(requireContext()).toInt() }
	// No replay and no buffer: a value emitted while no collector is subscribed is dropped, and
	// emit suspends until collectors take it.
	private val scrollFlow = MutableSharedFlow<Int>()
	// Set before the first draw to the bottom layout's top minus the 44dp snack offset.
	var scrollOffset = 0

	private val userLazy = inject<UserSubscriptionManager>()

	override fun onScrollChange(
		v: NestedScrollView,
		scrollX: Int,
		scrollY: Int,
		oldScrollX: Int,
		oldScrollY: Int
	) {
		// Launched because emit can suspend; the value shrinks as the page scrolls and is clamped
		// at 0, e.g. with scrollOffset 800, scrollY 300 sends 500 and scrollY 900 sends 0.
		lifecycleScope.launch {
			scrollFlow.emit(max(0, scrollOffset - scrollY))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Must run first: the next lines read analyticsTracker and create subscriptionViewModel
		// through the factory. Throws if the fragment has no context.
		ComponentHolder.getComponent(context!!).inject(this)
		// The pager's position, which newInstance keeps under "index".
		scrollRange = arguments?.getInt("index") ?: 0
		// The card form's Stripe widget reads the PaymentConfiguration that the payment client sets up.
		analyticsTracker?.stripe
		// Reading subscriptionViewModel here creates the proxy view model before the view exists.
		Logger.log("SubscriptionPostSettleFragment onCreate $this : Proxy: ${subscriptionViewModel.hashCode()}")
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// The return value of super is ignored; the layout below is the fragment's view.
		super.onCreateView(inflater, container, savedInstanceState)

		val view = inflater.inflate(Layouts.fragment_subscription_post_settle, container, false)
		// Clears the cached holders after inflating and before onViewCreated reads them, so they
		// bind to this view.
		resettableGroup.resetAll()
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		view.tag = 2
		// Runs once, just before the first draw, when the bottom layout's top is laid out.
		bottomLayout?.doOnPreDraw {
			scrollOffset = it.top - snackOffsetLazy.value
		}
		rootLayout.setOnScrollChangeListener(this)

		// The holders' event objects are created with the fragment's scope, while the collectors
		// below are launched in the view's scope.
		val buttonEvents = buttonViewHolder.createEventUI(lifecycleScope)
		val nameEvents = nameViewHolder.createEventUI(lifecycleScope)
		val numberEvents = numberViewHolder.bindFlows(lifecycleScope)
		val currentNumber = currentViewHolder.observeEvents(lifecycleScope)
		val conditionUI = conditionComponent.createFlow(lifecycleScope)
		val deductEvents = deductViewHolder.bindState(lifecycleScope)
		// Each click or confirm emission sends one start event; nothing is sent when the activity
		// is not a SubscriptionPostActivity or it has no selection.
		merge(buttonEvents.clickFlow, buttonEvents.confirmFlow).onEach {
			val interval = (activity as? SubscriptionPostActivity)?.selection?.intervalCount ?: return@onEach
			val sybebexType = (activity as? SubscriptionPostActivity)?.launchArgs?.sybebexType
			val code = (activity as? SubscriptionPostActivity)?.draft?.code
			(if (userLazy.value.subscription != null) {
				// A user who already has a subscription gets the renew event, e.g. a 12-month
				// selection sends SettleRenewStartEvent with months 12.
				SubscriptionEvent.SettleRenewStartEvent(
					months = interval,
					sybebexType = sybebexType,
					discountCode = code
				)
			} else {
				// With no subscription the first-start event is sent with the same fields.
				SubscriptionEvent.SettleFirstStartEvent(
					months = interval,
					sybebexType = sybebexType,
					discountCode = code
				)
			}).run {
				analytics.track(this)
			}
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		// Not collected here; it starts only when launched with the other flows at the end of this
		// method.
		val currentActionFlow = currentNumber.modifyRoadFlow.onEach { action ->
			coordinator.handleCurrentCardAction(requireActivity(), rootLayout, action)
		}
		// Gathers the card form's name, number and button events and the post and proxy view
		// models' flows as the card view model's input.
		val creditCardInput = object : CreditCardContract.Input {
			override val nameInputEventUI = nameEvents
			override val numberInputEventUI = numberEvents
			override val buttonEventUI = buttonEvents
			override val discountFlow = postViewModel.state.discountFlow
			override val creditCardFlow = subscriptionViewModel.flows.creditFlow
			override val submitStateFlow = subscriptionViewModel.flows.cardStatusFlow
			// The modify dialog that the current card's road opens answers here once confirmed.
			override val modifyConfirmations = PostSettleCollectFlow((requireActivity() as AppCompatActivity).fragmentResultFlow("credit_card_modify_confirm"))
		}
		// The one card state drives the holders below, the post view model, the button input and
		// the snack input.
		val plans = creditCardViewModel.onIntent(creditCardInput)
		// Each emission is split across the four card form holders.
		val creditCardFlow = plans.dataFlow.onEach {
			addViewHolder.setData(it.add)
			nameViewHolder.setData(it.name)
			numberViewHolder.setData(it.number)
			currentViewHolder.setData(it.current)
		}
		postViewModel.bindCreditCard(plans, lifecycleScope)
		// The button view model combines the card state, clicks, plans and the proxy's request
		// statuses into one label and state.
		val buttonInput = object : SettleButtonContract.Input {
			override val creditCardState = plans
			override val clickFlow = buttonEvents.clickFlow
			override val planFlow = postViewModel.state.planFlow
			// The subscribe clicks' params, the proxy's payment intent and request statuses.
			override fun subscriptionParams() = buttonEvents.confirmFlow.filterIsInstance<RepositoryConfigDefaults.PostPaymentIntentSubscriptionParams>()
			override fun paymentIntent() = subscriptionViewModel.flows.promptFlow
			override fun discount() = postViewModel.state.discountFlow
			override fun settleStatus() = subscriptionViewModel.flows.confirmFlow
			override fun subscriptionStatus() = subscriptionViewModel.flows.cancelFlow
			// The user refresh's status, and that of the payment this page's Stripe client confirms: its decline frees the button.
			override fun processingStatus() = merge(subscriptionViewModel.flows.statusFlow, analyticsTracker!!.errorState.asFlow().map { it?.toUiStatus() })
			override fun cardConfigStatus() = subscriptionViewModel.flows.cardStatusFlow
		}
		// Every discount emission sends a success event, including a null discount, whose code is
		// then sent as null.
		postViewModel.state.discountFlow.onEach { discount ->
			val interval = (activity as? SubscriptionPostActivity)?.selection?.intervalCount ?: return@onEach
			val sybebexType = (activity as? SubscriptionPostActivity)?.launchArgs?.sybebexType
			analytics.track(
				SubscriptionEvent.DiscountSuccessEvent(
					months = interval,
					sybebexType = sybebexType,
					discountCode = discount?.code
				)
			)
		}.launchIn(viewLifecycleOwner.lifecycleScope)
		// The returned state is rendered into the button holder and also handed to the proxy view
		// model.
		val collectIt = buttonViewModel.createViewState(buttonInput, lifecycleScope)
		val buttonFlow = collectIt.uiFlow.onEach {
			buttonViewHolder.setLabel(it.label)
			buttonViewHolder.setState(it.state)
		}
		subscriptionViewModel.bindButton(collectIt, lifecycleScope)
		// Each click on the condition text opens the conditions through the coordinator.
		val conditionFlow = conditionUI.clickFlow.onEach {
			coordinator.showConditions(requireActivity(), rootLayout)
		}

		// Feeds the recap view model the plan, discount and locale flows.
		val board = object : RecapDependencies.RecapInput {
			override val planFlow = postViewModel.state.planFlow
			override val paymentFlow = postViewModel.state.discountFlow
			override val localeFlow = postViewModel.state.localeFlow
		}

		// One recap emission updates the condition text, the interval and the summary together.
		val recapFlow = recapViewModel.createRecap(board).recapFlow.onEach {
			conditionComponent.render(it.conditionDataUI)
			intervalViewHolder.bind(it.intervalDataUI)
			synthesisViewHolder.bind(it.synthesisDataUI)
		}

		// The info is shown first; the analytics event is then sent only if the activity is a
		// SubscriptionPostActivity.
		val deductActionFlow = deductEvents.infoClickFlow.onEach { info ->
			coordinator.showDeductInfo(requireActivity(), info)
			// Unlike the other events, a missing selection here sends months 0 rather than
			// skipping the event.
			val postActivity = activity as? SubscriptionPostActivity ?: return@onEach
			analytics.track(
				SubscriptionEvent.DiscountStartEvent(
					months = postActivity.selection?.intervalCount ?: 0,
					sybebexType = postActivity.launchArgs?.sybebexType
				)
			)
		}

		// The three flows are read once, when this object is created, and the same instances are
		// returned on every call.
		val input = object : DeductProvider.DeductInput {
			private val discountFlow = postViewModel.state.discountFlow
			private val localeFlow = postViewModel.state.localeFlow
			private val enabledFlow = subscriptionViewModel.nextFlow.flow

			override fun getDeductDataFlow() = discountFlow

			override fun getLocaleFlow() = localeFlow

			override fun getEnabledFlow() = enabledFlow
		}

		// The cast throws if the deduct flow emits any other type.
		val deductStateFlow = deductViewModel.handleEvent(input).getDeductFlow().onEach {
			deductViewHolder.render(it as CommonDeductData)
		}

		// Exposes scrollFlow, which onScrollChange feeds, to the board view model.
		val uiScrollListener = object : SettleBoard.SettleBoardInput {
			private val flow = scrollFlow

			override fun flow(): Flow<Int> = flow
		}
		// The board state is handed to the post view model.
		val create = boardViewModel.createState(uiScrollListener)
		postViewModel.bindBoard(create, lifecycleScope)
		// The decline that the page's payment client tells (its message mapped from Stripe's answer), for the snack's events.
		val declines = MutableSharedFlow<String>(extraBufferCapacity = 1)
		// Only error actions pass, and only while the view lives; tryEmit never suspends thanks to
		// the one-slot buffer, and an error sent while no collector is subscribed is dropped.
		analyticsTracker!!.loadingState.observe(viewLifecycleOwner) { action -> (action as? StripePaymentManager.PaymentAction.ErrorAction)?.let { declines.tryEmit(it.error) } }
		// The snack view model combines the card state, confirms, discount, the proxy's intent and
		// status flows and the payment client's declines.
		val snackInput = object : SettleSnackContract.Input {
			override val creditCardState = plans
			override val confirmFlow = buttonEvents.confirmFlow
			override val discountFlow = postViewModel.state.discountFlow
			// The payment intent with its POST and fetch statuses, and the POST's errors.
			override val labels = subscriptionViewModel.flows.promptFlow
			override val statusEvents = subscriptionViewModel.flows.confirmFlow
			override val receipts = subscriptionViewModel.flows.cancelFlow
			override val itemStatuses = subscriptionViewModel.flows.postErrorFlow
			override val events = declines
		}
		// Each new snack is passed through showSnack, which may drop it.
		val snackFlow = snackViewModel.createState(snackInput).snackFlow.onEach { newSnack ->
			showSnack(newSnack = newSnack)
		}
		postViewModel.bindBoard(create, lifecycleScope)
		// view updates are collected on the main dispatcher
		listOf(
			recapFlow,
			conditionFlow,
			deductStateFlow,
			deductActionFlow,
			currentActionFlow,
			creditCardFlow,
			buttonFlow,
			snackFlow
		).map {
			it.flowOn(Dispatchers.Main)
		}.map {
			// Every collection is launched in the view lifecycle's scope and is cancelled when
			// the view is destroyed.
			it.launchIn(viewLifecycleOwner.lifecycleScope)
		}
	}

	// A snack whose text equals the ignored string is not shown; with no activity the comparison
	// is false and the snack is shown.
	private fun showSnack(newSnack: SnackUI) {
		if (newSnack.text == activity?.getString(StringIds.settle_snack_ignored)) {
			return
		}
		// Snacks are anchored to rootLayout.
		rootLayout.run {
			Snackbars.show(this, newSnack)
		}
	}
}
