/*
 * Runs a screen for posting a subscription: it reads an optional SubscriptionAction from the
 * launching intent, turns away any user whose role is not Parent, and then connects the toolbar,
 * pager and board views to several injected view models. Each component gets an input object
 * assembled from other view models' flows, and its output flows are collected in lifecycleScope on
 * the main dispatcher. Three shared flows carry activity events to those components: back and home
 * presses, every activity result, and discounts returned by request 2534. Injection must run
 * before super.onCreate, and setContentView must run before any view holder is read.
 */
package com.braredor.feature.payment.subscription.post

import app.account.RoleType
import analytics.AnalyticsViewModel
import app.account.SybebexType
import com.braredor.kmm.feature.payment.subscription.post.board.BoardComponent.BoardComponentFactory
import com.braredor.kmm.ui.GateKeeper
import com.braredor.kmm.ui.PageScrolled
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.withLatestFrom
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.model.PaymentIntent
import app.model.Subscription
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarMapper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ui.board.subscription.BoardViewModel
import ui.board.subscription.BoardView as SubscriptionPostBoardViewHolder
import paymentdialog.Inputs as PaymentInputs
import com.braredor.BaseApplication
import com.braredor.feature.payment.subscription.post.payment.SubscriptionPostPaymentViewModel
import com.braredor.kmm.feature.payment.subscription.post.analytics.PostAnalytics
import com.braredor.kmm.feature.payment.subscription.post.board.BoardComponent
import com.braredor.kmm.feature.payment.subscription.post.exit.ExitComponent
import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPage
import com.braredor.kmm.feature.payment.subscription.post.page.SubscriptionPostPageDataUI
import com.braredor.kmm.feature.payment.subscription.post.topbar.TopbarComponent
import com.braredor.manager.StripePaymentManager
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.PagerProvider
import com.braredor.ui.BaseActivity
import com.braredor.ui.DeepLinkParser
import com.braredor.ui.subscription.SubscriptionFeatureFlags
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.getDiscount
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import com.braredor.ui.util.putSubscriptionId
import com.braredor.ui.util.showToastAndFinish
import com.braredor.ui.widget.ViewPagerCustomDuration
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.NavigationFlow
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import coordinator.BoardCoordinator
import coreui.R as CoreR
import app.intent.Deeplink as DeepLink
import app.di20.PaymentComponentHolder as Injector
import exit.ExitViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import model.Discount
import app.model.Plan
import subscriptionpage.SubscriptionPostPageEventUI as PageStateFlows
import subscriptionpage.SubscriptionPostPageView as SubscriptionPostPageViewHolder
import subscriptionpage.SubscriptionPostPageViewModel
import postui.R
import app.dialog7.DialogAction.SubscriptionAction
import jalnovan.JalnoVanViewModel

class SubscriptionPostActivity : BaseActivity(), PagerProvider {

    /**
     * createIntent puts the action into a nested Bundle under the "bundle" extra, which is the key
     * onCreate reads back with getRoad; a null action still produces an empty bundle.
     */
    companion object Launcher {
        fun createIntent(activity: FragmentActivity, subscriptionAction: SubscriptionAction?): Intent {
            return Intent(activity, SubscriptionPostActivity::class.java).apply {
                putExtra("bundle", Bundle().apply {
                    subscriptionAction?.let { putRoad(it) }
                })
            }
        }
    }

    /**
     * These views are built lazily from rootLayout, so they exist only once setContentView has
     * inflated root_layout; each delegate is registered with getResettables().
     */
    private val rootLayout: ViewGroup by createResettableLazy(getResettables()) {
        findViewById<ViewGroup>(R.id.root_layout)
    }
    private val toolbarViewHolder: ToolbarComponent by createResettableLazy(getResettables()) {
        ToolbarComponent.DefaultToolbarHost(rootLayout)
    }
    private val pageViewHolder: SubscriptionPostPageViewHolder by createResettableLazy(getResettables()) {
        SubscriptionPostPageViewHolder.SubscriptionPostPageViewImpl(rootLayout)
    }
    private val boardViewHolder: SubscriptionPostBoardViewHolder by createResettableLazy(getResettables()) {
        SubscriptionPostBoardViewHolder.BoardViewImpl(rootLayout)
    }
    /**
     * The pager belongs to pageViewHolder and is what PagerProvider callers receive through
     * getPager.
     */
    private val viewPager: ViewPagerCustomDuration by createResettableLazy(getResettables()) {
        pageViewHolder.getPager()
    }

    override fun getPager(): ViewPagerCustomDuration = viewPager

    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)
    /**
     * Injector fills these fields at the top of onCreate. Every view model's factoryProducer reads
     * mViewModelFactory, so touching a view model before injection would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var paymentClient: StripePaymentManager
    @Inject
    lateinit var coordinator: BoardCoordinator
    //view models
    private val mProxyViewModel: SubscriptionPostProxy by viewModels(
        factoryProducer = {
            Logger.log("mViewModelFactory  : ${mViewModelFactory.hashCode()} SubscriptionPostActivity")
            mViewModelFactory
        }
    )
    /**
     * Like the proxy above, each of these view models comes from the injected factory and is
     * scoped to this activity, so it outlives a configuration change while the flows wired in
     * onCreate are rebuilt.
     */
    private val mSubscriptionViewModel: SubscriptionPostViewModel by viewModels(
        factoryProducer = { mViewModelFactory }
    )
    private val mTopbarViewModel: JalnoVanViewModel by viewModels(
        factoryProducer = { mViewModelFactory }
    )
    private val mPageViewModel: SubscriptionPostPageViewModel by viewModels(
        factoryProducer = { mViewModelFactory }
    )
    private val mBoardViewModel: BoardViewModel by viewModels(
        factoryProducer = { mViewModelFactory }
    )
    private val mExitViewModel: ExitViewModel by viewModels(
        factoryProducer = { mViewModelFactory }
    )
    private val mPaymentViewModel: SubscriptionPostPaymentViewModel by viewModels(
        factoryProducer = { mViewModelFactory }
    )
    private val mAnalyticsViewModel: AnalyticsViewModel by viewModels(
        factoryProducer = { mViewModelFactory }
    )
    // state
    var subscriptionAction: SubscriptionAction? = null
        private set
    /**
     * With no replay and no buffer, an emit made while nothing collects is dropped, and an emit
     * made while collectors exist suspends until they take it. Back presses, the home item and
     * toolbar navigation clicks feed this flow; the exit component, observeBack and
     * PageCallbacks.tapFlow read it.
     */
    private val mTopBarActionFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * Receives one Unit per activity result, whatever its code; the proxy reads it through
     * observeActivityResult.
     */
    private val mPageActionFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * Carries only discounts from RESULT_OK results of request 2534 to observeResult.
     */
    private val mBackPressActionFlow: MutableSharedFlow<Discount> = MutableSharedFlow()

    /**
     * Results are dispatched first, and then mPageActionFlow is notified for every result. A
     * discount is emitted only when resultCode is RESULT_OK and requestCode is 2534; a missing
     * intent, bundle or discount emits nothing. Both emissions run in their own lifecycleScope
     * coroutines.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(requestCode, resultCode, data)
        lifecycleScope.launch {
            mPageActionFlow.emit(Unit)
        }
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                2534 -> lifecycleScope.launch {
                    data?.getBundleExtra("bundle")?.getDiscount()?.let {
                        mBackPressActionFlow.emit(it)
                    }
                }
            }
        }
    }

    var plan: Plan? = null
    var discount: Discount? = null
        private set

    // The names the pages read the selected plan, the discount and the launch arguments under.
    val selection: Plan? get() = plan
    val draft: Discount? get() = discount
    /**
     * A new LaunchArgs is built on every read from the current subscriptionAction, and navArgs
     * returns the same value.
     */
    val launchArgs: LaunchArgs get() = LaunchArgs(subscriptionAction)
    val navArgs: LaunchArgs get() = launchArgs

    fun setSelectedPlan(plan: Plan) {
        this.plan = plan
    }

    private fun setRoad(action: SubscriptionAction?) {
        subscriptionAction = action
    }

    /** What the screen was opened for; source is the subscription type it names, if any. */
    class LaunchArgs(val action: SubscriptionAction?) {
        /**
         * Chooses the action's field by subtype: subscriptionInitiationType for
         * SubscriptionFromApplication, unitOfTime for SubscriptionFromContact, and sybebexType for
         * the accepted-application dialog action. Any other action, or null, gives null, so
         * LaunchArgs(null).sybebexType is null.
         */
        val sybebexType: SybebexType?
            get() = when (action) {
                is SubscriptionAction.SubscriptionFromApplication -> action.subscriptionInitiationType
                is SubscriptionAction.SubscriptionFromContact -> action.unitOfTime
                is SubscriptionAction.SubscriptionForAcceptedApplicationPADialog -> action.sybebexType
                else -> null
            }
        val source: SybebexType? get() = sybebexType
    }

    /**
     * super is not called, so the system back never closes the screen by itself. The press only
     * becomes a mTopBarActionFlow event, and the exit component finishes the screen only when the
     * page position is 0.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            mTopBarActionFlow.emit(Unit)
        }
    }
    /**
     * Injection comes before super.onCreate so the factory and managers are ready for anything the
     * base class or a restored state touches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.of(this).inject(this)

        super.onCreate(savedInstanceState)
        Logger.log("SubscriptionPostActivity onCreate $this")
        var enabled = true
        intent?.getBundleExtra("bundle")?.let {
            subscriptionAction = it.getRoad() as SubscriptionAction?
            setRoad(subscriptionAction)
            // When the bundle holds no action, enabled stays true; PageCallbacks later ORs this
            // with SubscriptionFeatureFlags.
            enabled = subscriptionAction?.isEnabled ?: true
        }

        isResumed = true
        // Only a settle deep link preselects a page, Settle(-1); any other link or no intent data
        // leaves pageData null.
        val deepLinkTarget = DeepLinkParser.parse(intent?.data)
        var pageData: SubscriptionPostPageDataUI.PostPage? = null
        if (deepLinkTarget is DeepLink.SubscriptionSettleDeeplink) {
            pageData = SubscriptionPostPageDataUI.PostPage.Settle(-1)
        }
        // only the listed roles may open this screen, the others get a message and leave
        val allowedRoles = arrayOf<RoleType>(RoleType.Parent)
        val roleType = UserSessionManager.getRole()
        // The check runs before setContentView and before any flow is wired. A Babysitter, for
        // example, gets subscription_unavailable_babysitter as a toast, and the activity finishes
        // and returns at once.
        if (allowedRoles.firstOrNull { it == roleType } == null) {
            val messageRes = when (roleType) {
                RoleType.Babysitter -> CoreR.string.subscription_unavailable_babysitter
                RoleType.Parent -> CoreR.string.subscription_unavailable_parent
                RoleType.Unknown -> CoreR.string.subscription_unavailable_guest
            }
            logInvalidRole()
            showToastAndFinish(messageRes)
            return
        }

        // Every view-holder lazy depends on root_layout, so this line must precede their first use
        // below.
        setContentView(R.layout.activity_subscription_post)
        /**
         * setup top bar
         */
        val navigationClicks = toolbarViewHolder.navigationClicks(lifecycleScope)
        val actionImpl = TopBarCallbacks(navigationClicks, this@SubscriptionPostActivity)
        // The top bar view model turns TopBarCallbacks into outputs; its data flow is rendered on
        // the toolbar, and the same outputs also go to the subscription view model.
        val outputs = mTopbarViewModel.create(actionImpl)
        outputs.wordingFlow
        outputs.dataFlow.onEach {
            toolbarViewHolder.bindTopbarData(it)
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        mSubscriptionViewModel.observeTopbar(outputs, lifecycleScope)
        // The toolbar's navigation icon goes back like the back key.
        navigationClicks.onEach { mTopBarActionFlow.emit(Unit) }.launchIn(lifecycleScope)
        //setup pager view adapter
        val manager = supportFragmentManager
        // The pager adapter is set up with the fragment manager before the page component starts
        // emitting states for it.
        pageViewHolder.setupPager(manager)
        /**
         * setup pager view and view
         */
        val pageActionImpl = PageCallbacks(
            pageViewHolder.bindEvents(lifecycleScope),
            enabled,
            pageData,
            this
        )
        val pageComponent: SubscriptionPostPage.PostPageOutput =
            mPageViewModel.createPage(pageActionImpl, lifecycleScope)
        // Every UI state is cast to SubscriptionPostPageDataUI before it reaches the page view,
        // and the same page output is handed to the subscription view model.
        pageComponent.uiStates.onEach {
            pageViewHolder.updatePage(it as SubscriptionPostPageDataUI)
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        mSubscriptionViewModel.observePageOutput(pageComponent, lifecycleScope)
        /**
         * setup board
         */
        // The board follows the pager's scroll; the three pages report their bottom offsets.
        val handler = object : BoardComponent.BoardInputs {
            private val panel = pageActionImpl.scrolls
            // The numeric inputs keep a Number as a Float and turn any other value into 0f, so an
            // Int 12 becomes 12f and a non-number becomes 0f. showMessageFlow values that are not
            // Boolean become null.
            private val plan = mSubscriptionViewModel.flows.topbarFlow.map { (it as? Number)?.toFloat() ?: 0f }
            private val page = mSubscriptionViewModel.flows.messageFlow.map { (it as? Number)?.toFloat() ?: 0f }
            private val settle = mSubscriptionViewModel.flows.nextFlow.map { (it as? Number)?.toFloat() ?: 0f }
            private val planPanel = mSubscriptionViewModel.flows.showMessageFlow.map { it as? Boolean }

            // Mapping by the code: dataFlow gives pager scrolls, toggleFlow gives showMessageFlow,
            // heightFlow gives messageFlow, scaleFlow gives nextFlow, and widthFlow gives
            // topbarFlow.
            override fun dataFlow() = panel

            override fun toggleFlow() = planPanel

            override fun heightFlow() = page

            override fun scaleFlow() = settle

            override fun widthFlow() = plan
        }
        // Each board state the factory derives from these inputs is saved into the board view on
        // the main dispatcher.
        BoardComponentFactory.createState(mBoardViewModel, handler).state().onEach {
            boardViewHolder.saveBoard(it)
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        /**
         * setup exit
         */
        val exitInput = object : ExitComponent.ExitInputs {
            // Every exit input comes straight from the proxy's flows; note that userFlow returns
            // statusFlow.
            private val balance = mProxyViewModel.flows.balanceFlow
            private val status = mProxyViewModel.flows.statusFlow
            private val cancel = mProxyViewModel.flows.cancelFlow
            private val confirm = mProxyViewModel.flows.confirmFlow
            private val prompt = mProxyViewModel.flows.promptFlow

            override fun confirmFlow(): Flow<UIStatus?> {
                return confirm
            }

            override fun cancelFlow(): Flow<UIStatus?> {
                return cancel
            }

            override fun userFlow(): Flow<UIStatus?> {
                return status
            }

            override fun balanceFlow(): Flow<Subscription?> {
                return balance
            }

            override fun promptFlow(): Flow<PaymentIntent?> {
                return prompt
            }
        }
        // Back on the first page leaves the screen.
        val exitOutputs = mExitViewModel.inputs(exitInput, mTopBarActionFlow.withLatestFrom(pageComponent.latestState) { _, state ->
            (state.value as SubscriptionPostPageDataUI.PostPage?)?.position ?: 0
        }.filter { it == 0 })
        // The exit trigger pairs each back event with the latest page state. A null state or
        // position counts as 0, and any other position is filtered out. Each result is stored as a
        // subscription id in a RESULT_OK intent under "bundle" before finishing, so the caller
        // reads it in its own onActivityResult.
        exitOutputs.resultFlow().onEach {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("bundle", Bundle().apply {
                    putSubscriptionId(it)
                })
            })
            finish()
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        // This closes the screen without setting a result, so the caller gets whatever result was
        // last set, or RESULT_CANCELED if none was.
        exitOutputs.closeFlow.onEach {
            finish()
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        /**
         * setup payment
         */
        val paymentOutputs = mPaymentViewModel.createPaymentState(object : PaymentInputs {
            // Proxy flows are passed in as payment inputs: creditFlow as creditCard, promptFlow as
            // paymentIntent, confirmFlow as addressesStatus, and user as userFlow.
            private val plan = mProxyViewModel.flows.creditFlow
            private val cancel = mProxyViewModel.flows.promptFlow
            private val user = mProxyViewModel.flows.user
            private val confirm = mProxyViewModel.flows.confirmFlow

            override val addressesStatus = confirm

            override val paymentIntent = cancel

            override val creditCard = plan

            override val userFlow = user

        }, lifecycleScope)
        paymentOutputs.paymentStateFlow.onEach {
            // only the activity whose proxy matches the application's scope starts the payment
            val scope = (application as BaseApplication).errorCode
            // The proxy view model survives recreation, so its hashCode stays the same across
            // configuration changes while the activity's does not. startPayment therefore runs
            // only in an activity whose proxy hash equals the application's errorCode.
            if (scope == mProxyViewModel.hashCode()) {
                paymentClient.startPayment(this@SubscriptionPostActivity, it, true)
            }
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        // The proxy is bound after the payment state collector above has been launched.
        mProxyViewModel.bindPaymentOutput(paymentOutputs, lifecycleScope)
        /**
         * setup analytics
         */
        val analyticsOutputs = mAnalyticsViewModel.getFlows(object : PostAnalytics.AnalyticsInputs {
            // Analytics inputs again come from proxy flows: promptFlow as scrollFlow, cancelFlow
            // as layoutFlow, statusFlow as boardFlow, and planFlow as stateFlow.
            private val cancel = mProxyViewModel.flows.cancelFlow
            private val showMessage = mProxyViewModel.flows.planFlow
            private val status = mProxyViewModel.flows.statusFlow
            private val confirm = mProxyViewModel.flows.promptFlow

            override val scrollFlow = confirm

            override val layoutFlow = cancel

            override val boardFlow = status

            override val stateFlow = showMessage

        })
        // subscriptionAction and discount are passed as their values at this moment; later
        // assignments to the properties do not reach this call.
        mProxyViewModel.bindAnalyticsOutput(analyticsOutputs, subscriptionAction, discount, lifecycleScope)
        // Until these observers start collecting, an event on the shared flows reaches only the
        // collectors already active, because nothing is replayed.
        mSubscriptionViewModel.observeResult(mBackPressActionFlow, lifecycleScope)
        mSubscriptionViewModel.observeBack(mTopBarActionFlow, lifecycleScope)
        mProxyViewModel.observeActivityResult(mPageActionFlow, lifecycleScope)

        // The coordinator is bound last, after every component has been wired.
        coordinator.bind(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("SubscriptionPostActivity onDestroy ${hashCode()} : Proxy: ${mProxyViewModel.hashCode()}")

    }

    /**
     * The home item takes the same path as the back key, and returning true stops further
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                lifecycleScope.launch {
                    mTopBarActionFlow.emit(Unit)
                }
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Together with onResume, this keeps the proxy enabled only between onPause and the next
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        mProxyViewModel.setEnabled(true)
        Logger.log("SubscriptionPostActivity onPause ${hashCode()} : Proxy: ${mProxyViewModel.hashCode()}")
    }

    /**
     * onRestoreInstanceState runs after onStart, so the proxy restores its state after onCreate
     * has wired everything.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mProxyViewModel.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mProxyViewModel.setEnabled(false)
        Logger.log("SubscriptionPostActivity onResume ${hashCode()} : Proxy: ${mProxyViewModel.hashCode()}")
    }

    /**
     * Saving is delegated wholly to the proxy, which pairs with restoreState above.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mProxyViewModel.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        Logger.log("SubscriptionPostActivity onStart ${hashCode()} : Proxy: ${mProxyViewModel.hashCode()}")
    }

    override fun onStop() {
        super.onStop()
        Logger.log("SubscriptionPostActivity onStop ${hashCode()} : Proxy: ${mProxyViewModel.hashCode()}")
    }


    /**
     * A nested class that reads the activity's private flows and view models. It is built from the
     * page view's events, the enabled flag and the optional start page. Its tapFlow is
     * mTopBarActionFlow, so the page component sees the same back events as the exit component.
     */
    class PageCallbacks(st: PageStateFlows,
                        flag: Boolean,
                        pageData: SubscriptionPostPageDataUI.PostPage?,
                        activity: SubscriptionPostActivity) : SubscriptionPostPage.PostPageInput {
        private val workFlow = activity.mTopBarActionFlow
        private val jobFlow = st.pagePositionEventUI
        val scrolls: Flow<PageScrolled> = st.pageScrollEventUI

        /**
         * Emits once, at construction, true if either the action or the feature flag enables it; a
         * false action flag with the feature enabled gives true.
         */
        private val panelFlow = flowOf(
            flag || SubscriptionFeatureFlags.getEnabled()
        )
        /**
         * Emits the start page once, which may be null when no settle link was given.
         */
        private val dataFlow = flowOf(pageData)
        // The current page, as the page component last reported it.
        private val title = activity.mSubscriptionViewModel.flows.panelFlow.map { it as GateKeeper? }
        // A page's next action (message page, plan panel) moves on to the following page.
        private val message = activity.mSubscriptionViewModel.flows.planPanelFlow.map { }
        // Pages don't move while a subscription is being posted.
        private val next = activity.mProxyViewModel.flows.confirmFlow.map { it == UIStatus.LOADING }
        /**
         * promptFlow values pass through unchanged as Any, message turns each planPanelFlow item
         * into Unit, and next is true only for UIStatus.LOADING.
         */
        private val credit = activity.mProxyViewModel.flows.promptFlow.map { it as Any }

        /**
         * Mapping by the code: records are page positions, charge is panelFlow cast to GateKeeper,
         * history is the prompt, planFlow is the loading check, and promoFlow is message.
         */
        override val enabled: Flow<Boolean> = panelFlow

        override val selection: Flow<SubscriptionPostPageDataUI.PostPage?> = dataFlow

        override val records = jobFlow

        override val tapFlow: Flow<Unit> = workFlow

        override val charge: Flow<GateKeeper?> = title

        override val history: Flow<Any> = credit

        override val planFlow: Flow<Boolean?> = next

        override val promoFlow: Flow<Unit> = message

    }
    /**
     * The title flow emits the mapper's wording once, read at construction, and pageFlow is
     * panelFlow cast to GateKeeper, the same source PageCallbacks uses for charge.
     */
    class TopBarCallbacks(st: NavigationFlow,
                          activity: SubscriptionPostActivity)
        : TopbarComponent.TopbarInputFlows {
        private val dataFlow = activity.mSubscriptionViewModel.flows.panelFlow.map { it as GateKeeper? }
        private val title = flowOf(activity.mTopbarViewModel.mapper.wording)

        override val titleFlow: Flow<TopbarMapper.Wording> = title

        override val pageFlow: Flow<GateKeeper?> = dataFlow

    }
}
