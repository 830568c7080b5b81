/*
 * Shows up to three subscription plans on a slider, with a description ViewPager and dot indicator
 * above it. A SeekBar moves 100 progress units per plan, and three price and period text pairs sit
 * at its stops. The activity-scoped SubscriptionPlansViewModel delivers plans through
 * plansResource, which switches among the loading, error and content layouts. On content,
 * bindPlans stores the list and fills the views, then setupSeekBar sets the range and a starting
 * plan. getPlan is the single map from slider stop to plan, and bindPlans and updatePlanColors
 * must place views in the slots it implies; moving the slider picks the nearest plan and enlarges
 * and tints the nearest price labels.
 */
package com.braredor.ui.subscription.post

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.braredor.core.R as CoreR
import com.braredor.di.Injector
import com.braredor.domain.model.SubscriptionPlan
import com.braredor.domain.model.plan.IntervalType
import com.braredor.domain.model.plan.toIntervalType
import com.braredor.domain.viewmodel.SubscriptionPlansViewModel
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.page.AnalyticsPage
import com.braredor.manager.analytics.page.subscription.SubscriptionPlansPage
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.braredor.model.api.toErrorMessage
import com.braredor.subscription.R
import com.braredor.ui.subscription.SubscriptionActions
import com.braredor.ui.subscription.SubscriptionActivity
import com.braredor.ui.subscription.SubscriptionCallbacks
import com.braredor.ui.subscription.shouldShowWelcome
import com.braredor.ui.subscription.setSelectedPlan
import com.braredor.ui.subscription.SubscriptionPlansAdapter
import com.braredor.ui.util.findView
import com.braredor.util.SeekProgressAnimation
import app.base.Snackbars as ToastHelper
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import com.braredor.util.toCurrencyText
import com.braredor.util.toEuroText
import com.braredor.util.validatePlans
import com.braredor.widget.CircleIndicatorView
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class SubscriptionPlansFragment : AnalyticsPageFragment() {

    // analytics

    private val analyticsPage: AnalyticsPage = SubscriptionPlansPage()

    override fun getAnalyticsPage(): AnalyticsPage = analyticsPage

    /**
     * Returns the welcome-dependent flag below as the theme value.
     */
    override fun getLayoutTheme(): Int = subscriptionFlag

    /**
     * Computed once on first read: 1 when the activity's shouldShowWelcome() is true, otherwise 0.
     * It needs the host to be SubscriptionActivity, and the value is kept even if that answer
     * later changes.
     */
    private val subscriptionFlag by lazy {
        when ((activity as SubscriptionActivity).shouldShowWelcome()) {
            true -> 1
            false -> 0
        }
    }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same ViewModel
     * instance and its loaded plans. It needs mViewModelFactory, which onCreate injects, and an
     * attached activity on first use.
     */
    private val viewModel by lazy {
        val factory = mViewModelFactory
        ViewModelProviders.of(activity!!, factory).get(SubscriptionPlansViewModel::class.java)
    }

    /**
     * Falls back to 0 when first read without a context, and lazy keeps that 0 for the fragment's
     * life. The first read normally happens in resetPriceStyle after plans arrive, while the view
     * is attached.
     */
    private val greyColor by lazy {
        context?.let { context ->
            ContextCompat.getColor(context, CoreR.color.grey03)
        } ?: 0
    }

    private val greenColor by lazy {
        context?.let { context ->
            ContextCompat.getColor(context, CoreR.color.green)
        } ?: 0
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * The list last passed to bindPlans, in the order the view model gave it. getPlan and
     * updatePlanColors read it to map slider stops to plans and views.
     */
    private var plans: List<SubscriptionPlan> = mutableListOf()
    /**
     * Null until the slider first lands on a plan; the confirm button refuses to proceed while it
     * is null.
     */
    private var selectedPlan: SubscriptionPlan? = null

    // Resetting this owner makes the view delegates look their views up again
    private val viewLazyOwner = createResettableManager()
    /**
     * Each delegate calls findView on first access and caches the result until viewLazyOwner is
     * reset. Every use goes through ?. so a lookup that finds nothing is tolerated.
     */
    private val rootLayout by createResettableLazy(viewLazyOwner) { findView<ViewGroup>(R.id.layout_root) }
    private val descriptionViewPager by createResettableLazy(viewLazyOwner) { findView<ViewPager>(R.id.pager_description) }
    private val circleIndicator by createResettableLazy(viewLazyOwner) { findView<CircleIndicatorView>(R.id.indicator) }
    private val loadingLayout by createResettableLazy(viewLazyOwner) { findView<FrameLayout>(CoreR.id.layout_loading) }
    private val errorLayout by createResettableLazy(viewLazyOwner) { findView<ViewGroup>(R.id.layout_error) }
    private val errorRetryTextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_error_retry) }
    private val errorTitleTextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_error_title) }
    private val contentLayout by createResettableLazy(viewLazyOwner) { findView<ViewGroup>(R.id.layout_content) }
    private val confirmTextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_confirm) }
    private val recapPlanTextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_plan_recap) }
    private val planSeekBar by createResettableLazy(viewLazyOwner) { findView<SeekBar>(R.id.seekbar_plan) }
    private val bottomLayout by createResettableLazy(viewLazyOwner) { findView<ViewGroup>(R.id.layout_bottom) }
    private val price0TextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_plan_0_price) }
    private val period0TextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_plan_0_period) }
    private val price1TextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_plan_1_price) }
    private val period1TextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_plan_1_period) }
    private val price2TextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_plan_2_price) }
    private val period2TextView by createResettableLazy(viewLazyOwner) { findView<TextView>(R.id.text_plan_2_period) }
    private val pointMiddleView by createResettableLazy(viewLazyOwner) { findView<View>(R.id.view_point_middle) }

    /**
     * Null when the host activity does not implement SubscriptionCallbacks, in which case plan
     * choices and the bottom offset are not reported.
     */
    private val subscriptionActivity: SubscriptionCallbacks? get() = activity as? SubscriptionCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate and before viewModel is first read, since the
        // lazy view model reads mViewModelFactory.
        Injector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_subscription_plans, container, false)
        // Cleared after inflation and before onViewCreated reads any view field, so the delegates
        // resolve against this new layout rather than one from an earlier view.
        viewLazyOwner.reset()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.tag = 2
        // Waits for layout so that bottomLayout.top holds its laid-out position; the activity
        // receives 0 if the view is missing.
        bottomLayout?.doOnPreDraw {
            subscriptionActivity?.onTopOffsetChanged(bottomLayout?.top ?: 0)
        }
        // Observers are registered against viewLifecycleOwner before loadPlans, so they are active
        // for the states the load produces and stop when this view is destroyed.
        observeViewModel()
        setupPager()
        bindSelectButton()
        viewModel.loadPlans()
        // Attached after setupPager so the indicator binds to a pager that already has its
        // adapter.
        circleIndicator?.setViewPager(descriptionViewPager)

        // Each price and period view holds its seek bar progress in its tag
        val clickListener = View.OnClickListener {
            // bindPlans sets these tags to 0, 100 or 200. A view without an Int tag does nothing
            // on click.
            val progress = it.tag
            if (progress is Int) {
                planSeekBar?.let { seekBar ->
                    val animation: Animation = SeekProgressAnimation(planSeekBar, seekBar.progress, progress)
                    animation.duration = 150
                    seekBar.startAnimation(animation)
                }
            }
        }

        price0TextView?.setOnClickListener(clickListener)
        price1TextView?.setOnClickListener(clickListener)
        price2TextView?.setOnClickListener(clickListener)
        period0TextView?.setOnClickListener(clickListener)
        period1TextView?.setOnClickListener(clickListener)
        period2TextView?.setOnClickListener(clickListener)
    }

    /**
     * Called only when the error layout becomes visible. Every call replaces the retry listener
     * with one that asks the view model to load the plans again.
     */
    private fun showErrorTitle(text: String){
        errorTitleTextView?.text = text
        errorRetryTextView?.setOnClickListener { viewModel.loadPlans() }
    }

    /**
     * Restores the idle look: normal scale and grey text. All three price views pass through here
     * before any restyle, so only the views that updatePlanColors picks stay highlighted.
     */
    private fun resetPriceStyle(view: TextView){
        view.scaleX = 1f
        view.scaleY = 1f
        view.setTextColor(greyColor)
    }

    private fun bindSelectButton() {
        confirmTextView?.setOnClickListener {
            val plan = selectedPlan
            // Shows a snackbar on the root layout instead of continuing when no plan has been
            // selected yet.
            if (plan == null) {
                ToastHelper.show(rootLayout, getString(R.string.subscription_plan_error_empty))
            } else {
                subscriptionActivity?.onPlanSelected(plan)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.pageAction().observe(viewLifecycleOwner, Observer<SubscriptionActions> { action ->
            if (action != null) {
                // Maps each page action to a pager index. The when is an expression, so a new
                // SubscriptionActions case fails to compile until it is given an index here.
                descriptionViewPager?.currentItem = when (action) {
                    SubscriptionActions.PageTwo -> 2
                    SubscriptionActions.PageOne -> 1
                    SubscriptionActions.PageFour -> 4
                    SubscriptionActions.PageThree -> 3
                }
            }
        })
        viewModel.plansResource().observe(viewLifecycleOwner, Observer<Resource<List<SubscriptionPlan>>> { resource ->
            if (resource != null) {
                val list = resource.data
                // Data, if present, wins over status: a non-empty list shows content even while
                // loading. The loading and error layouts appear only when there is no data.
                if (null == list || list.isEmpty) {
                    when (resource.status) {
                        ResourceStatus.LOADING -> showLoading()
                        else -> {
                            // Leaves the screen unchanged if the fragment has no activity, since
                            // the message needs a context.
                            val activity = activity ?: return@Observer
                            // A null error gives a null text, which showGroup turns into a "?"
                            // title.
                            showErrorText(resource.error?.toErrorMessage(activity))
                        }
                    }
                } else {
                    showContent()
                    // bindPlans must come first, because setupSeekBar reads plans and getPlan to
                    // set its range and starting stop.
                    bindPlans(list)
                    setupSeekBar()
                }
            }
        })
    }

    private fun bindPlanTexts(plan: SubscriptionPlan, priceView: TextView?, periodView: TextView?) {
        // A missing amount or interval count is shown as 0.
        val amount = plan.amount ?: 0
        val amountIntervalNumber = (plan.intervalCount ?: 0).toString()
        val currency = plan.toCurrencyText()
        val amountText = amount.toEuroText()
        // The price suffix uses one string per unit for singular and plural alike. A null interval
        // type gets the unknown text.
        val amountIntervalText: String = when (plan.toIntervalType()) {
            IntervalType.Day, is IntervalType.Days -> getString(R.string.subscription_plan_price_interval_day)
            IntervalType.Month, is IntervalType.Months -> getString(R.string.subscription_plan_price_interval_month)
            IntervalType.Year, is IntervalType.Years -> getString(R.string.subscription_plan_price_interval_year)
            null -> getString(R.string.subscription_plan_price_interval_unknown)
        }
        priceView?.text = getString(
            R.string.subscription_plan_price_text_x_interval_amount_y_currency_z_interval,
            amountText,
            currency,
            amountIntervalText
        )

        // Unlike the price suffix, the period text has separate singular and plural strings. For
        // example, a Months type with intervalCount 3 gives "3" with the months string.
        val amountIntervalText2: String = when (plan.toIntervalType()) {
            IntervalType.Day -> getString(R.string.subscription_plan_period_interval_day)
            is IntervalType.Days -> getString(R.string.subscription_plan_period_interval_days)
            IntervalType.Month -> getString(R.string.subscription_plan_period_interval_month)
            is IntervalType.Months -> getString(R.string.subscription_plan_period_interval_months)
            IntervalType.Year -> getString(R.string.subscription_plan_period_interval_year)
            is IntervalType.Years -> getString(R.string.subscription_plan_period_interval_years)
            null -> getString(R.string.subscription_plan_period_interval_unknown)
        }
        periodView?.text = getString(
            R.string.subscription_plan_period_text_x_interval_count_y_interval,
            amountIntervalNumber,
            amountIntervalText2
        )
    }

    private fun selectPlan(plan: SubscriptionPlan?) {
        // Ignores null and any plan equal to the current one. The many progress callbacks within
        // one plan's range therefore reach the activity only when the plan actually changes.
        if(plan!=null && plan != selectedPlan) {
            selectedPlan = plan
            recapPlanTextView?.text = getString(R.string.subscription_plan_content_info)
            subscriptionActivity?.setSelectedPlan(plan)
        }
    }

    private fun bindPlans(plans: List<SubscriptionPlan>) {
        validatePlans(plans)
        this.plans = plans
        // Clears any highlight left from a previous list before the views are reassigned.
        price0TextView?.let { resetPriceStyle(it) }
        price1TextView?.let { resetPriceStyle(it) }
        price2TextView?.let { resetPriceStyle(it) }
        val plan0 = getPlan(0)
        val plan1 = getPlan(1)
        val plan2 = getPlan(2)
        if (plan0 != null) {
            price0TextView?.visibility = View.VISIBLE
            period0TextView?.visibility = View.VISIBLE
            bindPlanTexts(plan0, price0TextView, period0TextView)
        } else {
            price0TextView?.visibility = View.GONE
            period0TextView?.visibility = View.GONE
        }
        // With only two plans, the second plan goes to the rightmost views and the middle views
        // are hidden, so the two plans sit at the slider's ends. Example: plans [A, B] put B
        // (getPlan(0)) on the left and A (getPlan(1)) on the right.
        val price1 = if (plan2 == null) price2TextView else price1TextView
        val period1 = if (plan2 == null) period2TextView else period1TextView
        if (plan1 != null) {
            price1?.visibility = View.VISIBLE
            period1?.visibility = View.VISIBLE
            bindPlanTexts(plan1, price1, period1)
        } else {
            price1?.visibility = View.GONE
            period1?.visibility = View.GONE
        }
        val price2 = if (plan2 == null) price1TextView else price2TextView
        val period2 = if (plan2 == null) period1TextView else period2TextView
        if (plan2 != null) {
            price2?.visibility = View.VISIBLE
            period2?.visibility = View.VISIBLE
            pointMiddleView?.visibility = View.VISIBLE
            bindPlanTexts(plan2, price2, period2)
        } else {
            price2?.visibility = View.GONE
            period2?.visibility = View.GONE
            pointMiddleView?.visibility = View.GONE
        }
        // Tags are the seek bar stops the click listener jumps to. With two plans, price2TextView
        // and period2TextView get 100, which is then the maximum, and the hidden middle views get
        // 200.
        price0TextView?.tag = 0
        period0TextView?.tag = 0
        price1?.tag = 100
        period1?.tag = 100
        price2?.tag = 200
        period2?.tag = 200
    }

    private fun setupPager() {
        descriptionViewPager?.adapter = SubscriptionPlansAdapter(childFragmentManager)
    }

    private fun setupSeekBar() {
        val planSize = plans.size
        // Gives 100 progress units per gap between plans: 3 plans give 0..200, 2 give 0..100 and 1
        // gives 0.
        planSeekBar?.max = (planSize - 1) * 100
        planSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Rounds to the nearest stop, with halves going upward: progress 149 selects
                // getPlan(1) and 150 selects getPlan(2).
                selectPlan(getPlan((progress / 100f).roundToInt()))
                // Restyles on every change, including changes set by code and by the snap
                // animator, so the highlight follows the thumb.
                updatePlanColors(progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val planProgress = seekBar?.progress ?: 0
                // Example: a release at 130 snaps to 100 and one at 160 snaps to 200. Each
                // animated value is set as progress and so runs onProgressChanged.
                val endProgress = (planProgress / 100f).roundToInt() * 100
                if(endProgress != planProgress){
                    // Snap the seek bar to the closest plan
                    val animator = ValueAnimator.ofInt(planProgress, endProgress)
                    animator.duration = 100
                    animator.addUpdateListener { animation ->
                        planSeekBar?.progress = animation.animatedValue as Int
                    }
                    animator.start()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        })
        // Starts on getPlan(1), the first plan in the list, at stop 100 when there are at least
        // two plans; otherwise it starts on the only plan at 0.
        val plan0 = getPlan(0)
        val plan1 = getPlan(1)
        if (plan1 != null) {
            selectPlan(plan1)
            // Colors are set directly because assigning progress fires no change callback when the
            // bar already holds that value, as on a rebind.
            updatePlanColors(100)
            planSeekBar?.progress = 100
        } else if (plan0 != null) {
            selectPlan(plan0)
            updatePlanColors(0)
            planSeekBar?.progress = 0
        }
    }

    private fun updatePlanColors(progress: Int) {
        price0TextView?.let { resetPriceStyle(it) }
        price1TextView?.let { resetPriceStyle(it) }
        price2TextView?.let { resetPriceStyle(it) }

        // Example at progress 130: mainProgress is 1.3, the first index 1 and the second 2. The
        // first view gets weight 0.7 (scale 1.28, 70% of the way from grey to green) and the
        // second weight 0.3 (scale 1.12). At an exact stop both indexes match, and only that view
        // gets weight 1, scale 1.4 and full green.
        val mainProgress = progress / 100f
        val mainFirstIndex = floor(mainProgress).roundToInt()
        val mainSecondIndex = ceil(mainProgress).roundToInt()
        // Blends each channel linearly between the two colors; alpha is fixed at 255 and each
        // channel is truncated by toInt.
        val greyRed = Color.red(greyColor)
        val greyGreen = Color.green(greyColor)
        val greyBlue = Color.blue(greyColor)
        val greenRed = Color.red(greenColor)
        val greenGreen = Color.green(greenColor)
        val greenBlue = Color.blue(greenColor)

        val redDiff = greenRed - greyRed
        val greenDiff = greenGreen - greyGreen
        val blueDiff = greenBlue - greyBlue

        val thirdPlan = if (plans.size > 2) plans[2] else null

        // This index-to-view mapping must match where bindPlans put each plan: without a third
        // plan, index 1 is the rightmost view, and index 2 or higher falls to the else branch.
        val firstPriceView = when(mainFirstIndex){
            0 -> price0TextView
            1 -> if(thirdPlan == null) price2TextView else price1TextView
            else -> if(thirdPlan == null) price1TextView else price2TextView
        }
        if(firstPriceView != null){
            val secondPriceView = when(mainSecondIndex){
                0 -> price0TextView
                1 -> if(thirdPlan == null) price2TextView else price1TextView
                else -> if(thirdPlan == null) price1TextView else price2TextView
            }
            if (secondPriceView != null) {
                val firstDiff = 1 - (mainProgress - mainFirstIndex)
                val firstScale = firstDiff * (1.4f - 1f) + 1f
                firstPriceView.scaleX = firstScale
                firstPriceView.scaleY = firstScale
                val firstRed = (greyRed + redDiff * firstDiff).toInt()
                val firstGreen = (greyGreen + greenDiff * firstDiff).toInt()
                val firstBlue = (greyBlue + blueDiff * firstDiff).toInt()
                firstPriceView.setTextColor(Color.argb(255, firstRed, firstGreen, firstBlue))
                firstPriceView.visibility = View.VISIBLE
                if (mainFirstIndex != mainSecondIndex) {
                    val secondDiff = 1 - (mainSecondIndex - mainProgress)
                    val secondScale = secondDiff * (1.4f - 1f) + 1f
                    val secondRed = (greyRed + redDiff * secondDiff).toInt()
                    val secondGreen = (greyGreen + greenDiff * secondDiff).toInt()
                    val secondBlue = (greyBlue + blueDiff * secondDiff).toInt()
                    secondPriceView.setTextColor(Color.argb(255, secondRed, secondGreen, secondBlue))
                    secondPriceView.scaleX = secondScale
                    secondPriceView.scaleY = secondScale
                    secondPriceView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The one map from slider stop to plan, and it reorders the list. With [A, B, C], stops 0, 1
     * and 2 give B, A and C. With [A, B] they give B, A and null, and with [A], stop 0 gives A.
     * Indexes other than 1 and 2 fall into the else branch, and an empty list gives null.
     */
    private fun getPlan(index: Int): SubscriptionPlan? = when{
        plans.size > 2 -> {
            when (index) {
                1 -> plans[0]
                2 -> plans[2]
                else -> plans[1]
            }
        }
        plans.size > 1 -> {
            when (index) {
                1 -> plans[0]
                2 -> null
                else -> plans[1]
            }
        }
        plans.isNotEmpty() -> {
            when (index) {
                1, 2 -> null
                else -> plans[0]
            }
        }
        else -> null
    }

    private fun showLoading(){
        showGroup(loadingLayout)
    }

    private fun showContent() = showGroup(contentLayout)

    private fun showErrorText(text: String?) = showGroup(errorLayout, text)

    private fun showGroup(group: ViewGroup?, text: String? = null) {
        // Does nothing without a root layout or when the target is already visible. Repeated
        // states therefore don't restart the transition, and an error title is set only as the
        // error layout appears.
        val root = rootLayout ?: return
        when {
            group != null && group.isVisible -> return
            else -> {
                // Animates the visibility changes below as one transition on the root.
                TransitionManager.beginDelayedTransition(root)
                // The target becomes VISIBLE and the other two INVISIBLE, so they keep their
                // space; a null group hides all three.
                when (contentLayout) {
                    group -> contentLayout?.visibility = View.VISIBLE
                    else -> contentLayout?.visibility = View.INVISIBLE
                }
                loadingLayout?.visibility = when (loadingLayout) {
                    group -> View.VISIBLE
                    else -> View.INVISIBLE
                }
                when (errorLayout) {
                    group -> {
                        errorLayout?.visibility = View.VISIBLE
                        showErrorTitle(text ?: "?")
                    }
                    else -> errorLayout?.visibility = View.INVISIBLE
                }
            }
        }
    }

    companion object Factory {
        /**
         * Takes no arguments; all data comes from the activity-scoped view model.
         */
        fun create() = SubscriptionPlansFragment()
    }
}
