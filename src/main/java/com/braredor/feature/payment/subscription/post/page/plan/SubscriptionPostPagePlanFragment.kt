/*
 * Hosts one page of the subscription post flow: it inflates the plan layout, builds view holders
 * over it and wires them to several view models through flows. In onViewCreated, the page view
 * model's output is rendered into the pager view. The panel view's UI events feed a panel built by
 * PlanPanelViewModel, whose plans and label flows are rendered back here while both
 * activity-scoped post view models also observe it. The bottom layout's top position, measured
 * once before its first draw, is pushed through a shared flow into a board that the post view
 * model observes. The view holders are resettable lazies, cleared on each onCreateView so a
 * recreated view gets fresh bindings.
 */
package com.braredor.feature.payment.subscription.post.page.plan

import analytics.Analytics
import analytics.SubscriptionAnalytics
import analytics.SubscriptionEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base.Snackbars
import app.di20.PaymentComponentHolder as ComponentHolder
import app.model.Plan
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity
import com.braredor.feature.payment.subscription.post.SubscriptionPostProxy
import com.braredor.feature.payment.subscription.post.SubscriptionPostViewModel
import h8.PlanPageViewModel
import h8.PlanPagerView as SubscriptionPostPagePlanPageViewHolder
import com.braredor.feature.payment.subscription.post.page.plan.panel.PlanPanelViewModel
import com.braredor.feature.payment.subscription.post.page.plan.panel.SubscriptionPostPagePlanPanelEventUI
import com.braredor.feature.payment.subscription.post.page.plan.panel.PlanPanelView as SubscriptionPostPagePlanPanelViewHolder
import com.braredor.kmm.feature.payment.subscription.post.page.plan.board.BoardStore
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.PlanPageSource as PlanPageStore
import com.braredor.kmm.ui.GateKeeper
import com.braredor.manager.analytics.track
import app.locale.Locale2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.braredor.kmm.feature.payment.subscription.post.page.plan.panel.PlanPanel
import com.braredor.kmm.ui.PageLabel
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.ui.util.findView as bindView
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import coreui.R as CoreR
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import paymentui.R
import planboard.PlanViewModel

class SubscriptionPostPagePlanFragment : AnalyticsPageFragment() {

    /**
     * Filled by the component injection in onCreate; every view model delegate below reads it, so
     * none may be accessed before that injection.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Set from the "index" argument in onCreate; stays 0 when there are no arguments or no such
     * key.
     */
    private var argIndex: Int = 0
    /**
     * Reads argIndex on first access and keeps that value, so pageIndex must not be read before
     * onCreate copies the argument, or it stays 0.
     */
    private val pageIndexLazy by lazy { argIndex }

    override val analyticsScreen: Analytics = SubscriptionAnalytics.SubscriptionPostPlanScreen

    /**
     * The fragment-scoped view models live as long as this fragment, unlike the two
     * activity-scoped ones below, which are shared across fragments of the same activity.
     */
    private val subscriptionViewModel: PlanPageViewModel by viewModels {
        mViewModelFactory
    }
    private val panelViewModel: PlanPanelViewModel by viewModels {
        mViewModelFactory
    }

    private val planViewModel: PlanViewModel by viewModels {
        mViewModelFactory
    }
    private val postViewModel: SubscriptionPostViewModel by activityViewModels {
        mViewModelFactory
    }

    private val sharedPostViewModel: SubscriptionPostProxy by activityViewModels {
        Logger.log("mViewModelFactory  : ${mViewModelFactory.hashCode()} SubscriptionPostPagePlanFragment")
        mViewModelFactory
    }

    /**
     * Groups the lazy view bindings below so that resetAll can clear them together when a new view
     * is inflated.
     */
    private val resettableGroup = createResettableManager()

    /**
     * The !! makes a layout without root_layout throw on first use, while bottom_layout below is
     * allowed to be missing.
     */
    private val rootLayoutDelegate = createResettableLazy(resettableGroup) { bindView<ViewGroup>(R.id.root_layout)!! }

    /**
     * Built from requireView, so it may only be accessed while a view exists, after onCreateView
     * has returned.
     */
    private val pageViewHolderDelegate = createResettableLazy(resettableGroup) {
        SubscriptionPostPagePlanPageViewHolder.PlanPagerViewImpl(requireView())
    }

    private val panelViewHolderDelegate = createResettableLazy(resettableGroup) {
        SubscriptionPostPagePlanPanelViewHolder.PlanPanelViewImpl(requireView())
    }

    private val bottomLayoutDelegate = createResettableLazy(resettableGroup) {
        bindView(R.id.bottom_layout) as ViewGroup?
    }


    private val rootLayout: ViewGroup by rootLayoutDelegate

    private val pageViewHolder: SubscriptionPostPagePlanPageViewHolder by pageViewHolderDelegate
    private val panelViewHolder: SubscriptionPostPagePlanPanelViewHolder by panelViewHolderDelegate

    private val bottomLayout: ViewGroup? by bottomLayoutDelegate

    /**
     * Carries the bottom layout's top, in pixels, to the board; it has no replay, so a value
     * emitted while nothing collects is dropped.
     */
    private val scrollTopFlow = MutableSharedFlow<Int>()

    override val pageIndex: Int get() {
        return pageIndexLazy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting first sets mViewModelFactory before any later step of creation reads the view
        // model delegates.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)

        arguments?.let {
            argIndex = it.getInt("index", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = R.layout.fragment_subscription_post_page_plan
        val view = inflater.inflate(layout, container, false)
        // Clears cached holders from a previous view so the delegates rebind against the view just
        // inflated instead of keeping views of a destroyed layout.
        resettableGroup.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setTag(2)
        // Work started below is tied to this view, so it ends when the view is destroyed.
        val lifecycleScope = viewLifecycleOwner.lifecycleScope

        bottomLayout?.let {
            // Fires once, just before the bottom layout first draws, when its top holds the
            // laid-out position; for example, a layout placed 1200 px down emits 1200. If the
            // layout is missing, nothing is emitted.
            OneShotPreDrawListener.add(it) {
                lifecycleScope.launch {
                    scrollTopFlow.emit(bottomLayout?.top ?: 0)
                }
            }
        }
        pageViewHolder.setup(childFragmentManager)

        subscriptionViewModel.createOutput(object : PlanPageStore.PlanPageInput {
            private val flow = postViewModel.flows.outputFlow

            override fun observePlan(): Flow<GateKeeper?> = flow.map { it as GateKeeper? }
        }).observePage()
            .onEach {
                pageViewHolder.render(it)
            }.flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)

        // Plan currently selected in the panel, reported with the analytics events
        var selectedPlan: Plan? = null
        // The same eventUI feeds both the analytics collectors below and the panel input, so all
        // of them observe one set of UI event flows.
        val eventUI = panelViewHolder.createFlows(
            scope = lifecycleScope,
        )
        // onPlanSelected keeps selectedPlan in step whenever the panel collects its feature flow,
        // alongside the direct collector below.
        val panelFlows = PanelFlows(
            eventUI = eventUI,
            postViewModel = postViewModel,
            sharedPostViewModel = sharedPostViewModel,
            onPlanSelected = { selectedPlan = it },
        )
        // selectedPlan is updated before the checks, so a null selection clears it. Tracking
        // happens only for a plan with an id, reporting intervalCount or 0 and the nav source,
        // which is null when the host is not SubscriptionPostActivity.
        eventUI.selectPlanEventUI
            .onEach { plan ->
                selectedPlan = plan
                if (plan == null) return@onEach
                val planId = plan.id ?: return@onEach
                (activity as? SubscriptionPostActivity)?.setSelectedPlan(plan)
                analytics.track(
                    SubscriptionEvent.PlanSelectedEvent(plan.intervalCount ?: 0, (activity as? SubscriptionPostActivity)?.navArgs?.source)
                )
            }.launchIn(lifecycleScope)
        eventUI.nextEventUI
            .onEach {
                // The next event is tracked only once a plan with an id is selected; with no
                // selection yet, or after a null selection, the tap goes unreported.
                val planId = selectedPlan?.id ?: return@onEach
                analytics.track(
                    SubscriptionEvent.PlanSuccessEvent(selectedPlan?.intervalCount ?: 0, (activity as? SubscriptionPostActivity)?.navArgs?.source)
                )
            }.launchIn(lifecycleScope)
        // The panel built here is rendered below and also observed by both activity view models,
        // so the post flow's state follows this page's panel.
        val panel = panelViewModel.createPanel(
            input = panelFlows,
            scope = lifecycleScope,
        )

        panel.plansFlow
            .onEach {
                panelViewHolder.render(it)
            }.flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
        // Each label from featuresFlow goes through showSnack, which may skip it.
        panel.featuresFlow
            .onEach {
                showSnack(it)
            }.flowOn(Dispatchers.Main)
            .launchIn(lifecycleScope)
        postViewModel.observePlanPanel(
            output = panel,
            scope = lifecycleScope,
        )
        sharedPostViewModel.bindPlanPanelOutput(
            panel = panel,
            scope = lifecycleScope,
        )

        // The board reads scrollTopFlow, so it receives the bottom layout's top only once that
        // layout has been measured.
        val board = planViewModel.createBoard(object : BoardStore.BoardSource {
            private val flow = scrollTopFlow

            override fun getFlow(): Flow<Int> = flow
        })
        postViewModel.observePlanBoard(
            output = board,
            scope = lifecycleScope
        )
    }

    /**
     * The comparison uses a string resource, so the skip matches that resource's text in the
     * current locale; when the fragment has no activity, the label is compared against null.
     */
    private fun showSnack(newSnack: PageLabel) {
        val label = newSnack.label
        // This label is not shown as a snackbar on this page
        if (label == activity?.getString(CoreR.string.ignored_snack_label)) return
        Snackbars.show(
            rootLayout,
            newSnack
        )
    }

    /**
     * Adapts this page's panel UI events and the activity view models' flows into the panel's
     * input; each property is read once at construction, so it must be built after those sources
     * exist.
     */
    private class PanelFlows(
        eventUI: SubscriptionPostPagePlanPanelEventUI,
        postViewModel: SubscriptionPostViewModel,
        sharedPostViewModel: SubscriptionPostProxy,
        onPlanSelected: (Plan?) -> Unit,
    ) : PlanPanel.PlanPanelInput {
        override val plansFlow = eventUI.nextEventUI
        override val loadStateFlow = eventUI.retryEventUI
        /**
         * onEach wraps the flow, so onPlanSelected runs once per emission, only while the panel is
         * collecting featureFlow.
         */
        override val featureFlow = eventUI.selectPlanEventUI.onEach { onPlanSelected(it) }
        override val errorFlow = postViewModel.flows.backFlow.map { it as Locale2 }
        override val addonFlow = sharedPostViewModel.flows.planFlow

        override val paymentFlow = sharedPostViewModel.flows.actionFlow
        override val headerFlow = sharedPostViewModel.flows.priceFlow
        override val summaryFlow = sharedPostViewModel.flows.summaryFlow
    }

    companion object {
        /**
         * Stores the index under "index", the key onCreate reads back into argIndex; for example,
         * newInstance(3) yields pageIndex 3.
         */
        fun newInstance(index: Int): SubscriptionPostPagePlanFragment {
            val fragment = SubscriptionPostPagePlanFragment()
            val bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
