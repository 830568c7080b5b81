package com.braredor.feature.payment.subscription.post

import app.account.RoleType
import analytics.AnalyticsViewModel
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
import board.SubscriptionPostBoardViewHolder
import checkout.PaymentInputs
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
import com.braredor.util.toolbar.ToolbarComponent
import coordinator.BoardCoordinator
import coreui.R as CoreR
import deeplink.DeepLink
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
import page.PageStateFlows
import page.SubscriptionPostPageViewHolder
import subscriptionpage.SubscriptionPostPageViewModel
import postui.R
import app.dialog7.DialogAction.SubscriptionAction
import jalnovan.JalnoVanViewModel

class SubscriptionPostActivity : BaseActivity(), PagerProvider {

    companion object Launcher {
        /**
         * The action goes into a nested `"bundle"` extra, which is where `onCreate` looks for it;
         * a null action leaves that bundle empty.
         */
        fun createIntent(activity: FragmentActivity, subscriptionAction: SubscriptionAction?): Intent {
            return Intent(activity, SubscriptionPostActivity::class.java).apply {
                putExtra("bundle", Bundle().apply {
                    subscriptionAction?.let { putRoad(it) }
                })
            }
        }
    }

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
     * The first access creates `pageViewHolder`, so this is valid only after `setContentView`.
     */
    override val viewPager: ViewPagerCustomDuration by createResettableLazy(getResettables()) {
        pageViewHolder.pager
    }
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
     * These flows have no replay and no buffer: `emit` suspends until every current collector
     * takes the value, and a value emitted while nobody collects is lost. The view models start
     * collecting at the end of `onCreate`.
     */
    private val mTopBarActionFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val mPageActionFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val mBackPressActionFlow: MutableSharedFlow<Discount> = MutableSharedFlow()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(requestCode, resultCode, data)
        // Every returned result, whatever its code, pings the proxy through `mPageActionFlow`.
        lifecycleScope.launch {
            mPageActionFlow.emit(Unit)
        }
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // Only an OK result for this request code forwards a discount; a missing bundle or
                // discount emits nothing.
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

    /**
     * Back is not passed to `super`, so the activity does not finish here; `observeBack` decides
     * what happens. The home button below takes the same route.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            mTopBarActionFlow.emit(Unit)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before anything resolves a view model, because every
        // `factoryProducer` reads the lateinit `mViewModelFactory`; reading it earlier throws
        // `UninitializedPropertyAccessException`.
        Injector.of(this).inject(this)

        super.onCreate(savedInstanceState)
        Logger.log("SubscriptionPostActivity onCreate $this")
        var enabled = true
        intent?.getBundleExtra("bundle")?.let {
            // A null road passes the cast; a road of any other type throws `ClassCastException`.
            subscriptionAction = it.getRoad() as SubscriptionAction?
            setRoad(subscriptionAction)
            // Without a bundle or an action, `enabled` stays true.
            enabled = subscriptionAction?.isEnabled ?: true
        }

        setEnabled(true)
        val deepLinkTarget = DeepLinkParser.parse(intent?.data)
        var pageData: SubscriptionPostPageDataUI? = null
        // Only the settle deep link preselects a page; otherwise `pageData` stays null and the
        // page flow emits null.
        if (deepLinkTarget is DeepLink.SubscriptionSettleDeeplink) {
            pageData = SubscriptionPostPageDataUI.PostPage.Settle(-1)
        }
        // only the listed roles may open this screen, the others get a message and leave
        val allowedRoles = arrayOf<RoleType>(RoleType.Parent)
        val roleType = UserSessionManager.getRole()
        if (allowedRoles.firstOrNull { it == roleType } == null) {
            // As an expression this `when` must cover every role, so the `Parent` branch stays
            // even though `Parent` never reaches it.
            val messageRes = when (roleType) {
                RoleType.Babysitter -> CoreR.string.subscription_unavailable_babysitter
                RoleType.Parent -> CoreR.string.subscription_unavailable_parent
                RoleType.Guest -> CoreR.string.subscription_unavailable_guest
            }
            logInvalidRole()
            showToastAndFinish(messageRes)
            // Returning here skips `setContentView` and all flow wiring, so no lazy view is ever
            // touched.
            return
        }

        // This must come before the first access to a lazy view holder, because `rootLayout` is
        // found with `findViewById`, which returns null before a layout is set.
        setContentView(R.layout.activity_subscription_post)
        /**
         * setup top bar
         */
        val t = toolbarViewHolder.navigationClicks(lifecycleScope)
        val actionImpl = TopBarCallbacks(t, this@SubscriptionPostActivity)
        val outputs = mTopbarViewModel.getTopbarState(actionImpl)
        outputs.wordingFlow
        outputs.dataFlow.onEach {
            toolbarViewHolder.render(it)
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        mSubscriptionViewModel.bindTopbarOutput(outputs, lifecycleScope)
        //setup pager view adapter
        val manager = supportFragmentManager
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
        pageComponent.uiStates.onEach {
            pageViewHolder.updatePage(it)
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        mSubscriptionViewModel.observePageOutput(pageComponent, lifecycleScope)
        /**
         * setup board
         */
        val handler = object : BoardComponent.BoardInputs {
            private val panel = mSubscriptionViewModel.flows.panelFlow
            private val plan = mSubscriptionViewModel.flows.planFlow
            private val page = mSubscriptionViewModel.flows.pageFlow
            private val settle = mSubscriptionViewModel.flows.settleFlow
            private val planPanel = mSubscriptionViewModel.flows.planPanelFlow

            override fun dataFlow() = panel

            override fun toggleFlow() = planPanel

            override fun heightFlow() = page

            override fun scaleFlow() = settle

            override fun widthFlow() = plan
        }
        mBoardViewModel.inputs(handler).dataFlow.onEach {
            boardViewHolder.saveBoard(it)
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        /**
         * setup exit
         */
        val exitInput = object : ExitComponent.ExitInputs {
            private val balance = mSubscriptionViewModel.flows.balanceFlow
            private val status = mProxyViewModel.flows.statusFlow
            private val cancel = mProxyViewModel.flows.cancelFlow
            private val confirm = mProxyViewModel.flows.confirmFlow
            private val prompt = mProxyViewModel.flows.promptFlow

            override fun confirmFlow(): Flow<*> {
                return confirm
            }

            override fun cancelFlow(): Flow<*> {
                return cancel
            }

            override fun statusFlow(): Flow<*> {
                return status
            }

            override fun balanceFlow(): Flow<*> {
                return balance
            }

            override fun promptFlow(): Flow<*> {
                return prompt
            }
        }
        val exitOutputs = mExitViewModel.inputs(exitInput)
        exitOutputs.resultFlow.onEach {
            // `setResult` must run before `finish`, or the caller would not receive the
            // subscription id.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("bundle", Bundle().apply {
                    putSubscriptionId(it)
                })
            })
            finish()
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        exitOutputs.closeFlow.onEach {
            finish()
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        /**
         * setup payment
         */
        val outputs1 = mPaymentViewModel.inputs(object : PaymentInputs {
            private val plan = mProxyViewModel.flows.planFlow
            private val cancel = mProxyViewModel.flows.cancelFlow
            private val user = mProxyViewModel.flows.user
            private val confirm = mProxyViewModel.flows.confirmFlow

            override fun confirmFlow(): Flow<*> {
                return confirm
            }

            override fun cancelFlow(): Flow<*> {
                return cancel
            }

            override fun planFlow(): Flow<*> {
                return plan
            }

            override fun userFlow(): Flow<*> {
                return user
            }

        })
        outputs1.paymentFlow.onEach {
            // only the activity whose proxy matches the application's scope starts the payment
            val scope = (application as BaseApplication).scope
            if (scope == mProxyViewModel.hashCode()) {
                paymentClient.startPayment(this@SubscriptionPostActivity, it, true)
            }
        }.flowOn(Dispatchers.Main).launchIn(lifecycleScope)
        mProxyViewModel.bindPaymentOutput(outputs1, lifecycleScope)
        /**
         * setup analytics
         */
        val outputs2 = mAnalyticsViewModel.getFlows(object : PostAnalytics.AnalyticsInputs {
            private val cancel = mProxyViewModel.flows.cancelFlow
            private val showMessage = mSubscriptionViewModel.flows.showMessageFlow
            private val status = mProxyViewModel.flows.statusFlow
            private val confirm = mProxyViewModel.flows.confirmFlow

            override fun confirmFlow() = confirm

            override fun cancelFlow() = cancel

            override fun statusFlow() = status

            override fun showMessageFlow() = showMessage

        })
        // `subscriptionAction` and `discount` are passed as they stand at this point; later
        // changes to these fields do not reach this call.
        mProxyViewModel.bindAnalyticsOutput(outputs2, subscriptionAction, discount, lifecycleScope)
        // These three bindings start the collectors of the activity's shared flows; values emitted
        // to those flows before this point are dropped.
        mSubscriptionViewModel.observeResult(mBackPressActionFlow, lifecycleScope)
        mSubscriptionViewModel.observeBack(mTopBarActionFlow, lifecycleScope)
        mProxyViewModel.observeActivityResult(mPageActionFlow, lifecycleScope)

        coordinator.bind(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("SubscriptionPostActivity onDestroy ${hashCode()} : Proxy: ${mProxyViewModel.hashCode()}")

    }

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
     * The proxy is enabled while the activity is not in the foreground and disabled again in
     * `onResume`.
     */
    override fun onPause() {
        super.onPause()
        mProxyViewModel.setEnabled(true)
        Logger.log("SubscriptionPostActivity onPause ${hashCode()} : Proxy: ${mProxyViewModel.hashCode()}")
    }

    /**
     * Android calls this after `onStart` and only when state was saved, so the proxy restores its
     * state after all flows are already wired.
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
     * Reads the activity's flows once at construction and keeps no reference to the activity
     * itself.
     */
    class PageCallbacks(st: PageStateFlows,
                        flag: Boolean,
                        pageData: SubscriptionPostPageDataUI?,
                        activity: SubscriptionPostActivity) : SubscriptionPostPage.PostPageInput {
        private val workFlow = st.actionClicks()
        private val jobFlow = st.pageChanges()

        /**
         * Emits a single value: true when the intent flag or the feature flag is on.
         */
        private val panelFlow = flowOf(
            flag || SubscriptionFeatureFlags.enabled
        )
        private val dataFlow = flowOf(pageData)
        private val title = activity.mSubscriptionViewModel.flows.titleFlow
        private val message = activity.mSubscriptionViewModel.flows.messageFlow
        private val next = activity.mSubscriptionViewModel.flows.nextFlow
        private val credit = activity.mProxyViewModel.flows.creditFlow

        override fun enabledFlow(): Flow<*> {
            return panelFlow
        }

        override fun pageDataFlow(): Flow<*> {
            return dataFlow
        }

        override fun pageChangeFlow(): Flow<*> {
            return jobFlow
        }

        override fun actionClickFlow(): Flow<*> {
            return workFlow
        }

        override fun titleFlow(): Flow<*> {
            return title
        }

        override fun creditFlow(): Flow<*> {
            return credit
        }

        override fun nextFlow(): Flow<*> {
            return next
        }

        override fun messageFlow(): Flow<*> {
            return message
        }

    }
    /**
     * Like `PageCallbacks`, it takes its flows at construction and does not hold the activity.
     */
    class TopBarCallbacks(st: NavigationFlow,
                          activity: SubscriptionPostActivity)
        : TopbarComponent.TopbarInputFlows {
        private val dataFlow = st.pageFlow
        private val title = activity.mSubscriptionViewModel.flows.titleFlow

        override fun titleFlow(): Flow<*> {
            return title
        }

        override fun navigationFlow(): Flow<*> {
            return dataFlow
        }

    }
}
