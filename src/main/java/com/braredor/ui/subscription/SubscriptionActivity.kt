/*
 * Runs a paged subscription flow in a pager that cannot be swiped, and hands the result back to
 * the caller as RESULT_OK with the user. The fragment pages drive it through callbacks: message
 * dismissed, plan selected, request code chosen and payment requested. Three view models share the
 * state: couponVM feeds its coupon into planVM, planVM supplies the user and coupon for payments,
 * and subscriptionVM runs the subscribe or payment-intent request, whose LiveData outputs are
 * observed in onCreate. A payment resumes either from a StripeConfirm deep link at creation or
 * from a pending payment intent in onResume. While a request is in flight, isNavigating blocks
 * back and home navigation.
 */
package com.braredor.ui.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.core.R as CoreR
import com.braredor.data.model.ApiError
import app.model.Plan
import com.braredor.domain.model.name
import com.braredor.domain.model.price
import com.braredor.data.viewmodel.CouponViewModel
import com.braredor.data.viewmodel.PlanViewModel
import com.braredor.data.viewmodel.SubscriptionViewModel
import com.braredor.di.Injector
import app.network.SessionManager
import com.braredor.manager.analytics.AnalyticsClient
import com.braredor.manager.analytics.AnalyticsScreen
import analytics.SubscriptionEvent
import com.braredor.manager.config.RemoteConfig
import com.braredor.manager.navigation.DeepLink
import com.braredor.manager.navigation.coordinator.SubscriptionCoordinator
import com.braredor.model.api.RequestState
import com.braredor.model.api.toMessage
import com.braredor.subscription.R
import com.braredor.ui.BaseActivity
import com.braredor.ui.parseDeepLink
import com.braredor.ui.util.BundleUtils
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.initPaging
import com.braredor.ui.util.onPageScrolled
import com.braredor.ui.util.onPageSelected
import com.braredor.ui.util.runOnMain
import com.braredor.ui.widget.ViewPagerCustomDuration
import com.braredor.util.observeSnackbar
import com.braredor.util.snackbar.SnackbarUtils
import com.braredor.util.delegate.lazyView
import javax.inject.Inject

class SubscriptionActivity : BaseActivity(), SubscriptionCallbacks, AnalyticsScreen {

    companion object {

        /**
         * Puts the flag under "subscription" inside a nested "bundle" extra. onCreate reads it
         * back from that same nested bundle and falls back to true when it is missing.
         */
        fun newIntent(activity: FragmentActivity, eLarmitche: Boolean): Intent {
            val intent = Intent(activity, SubscriptionActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("subscription", eLarmitche)
            intent.putExtra("bundle", bundle)
            return intent
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * The view models are built lazily through the injected factory, so none of them may be
     * touched before inject runs at the top of onCreate.
     */
    private val couponVM: CouponViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(CouponViewModel::class.java)
    }

    private val planVM: PlanViewModel by lazy {
        val vm = ViewModelProviders.of(this, mViewModelFactory).get(PlanViewModel::class.java)
        // Runs only once, when the view model is first created. With auto refresh off, the user is
        // reloaded only by the explicit refreshUser call when userUpdated fires.
        vm.setAutoRefresh(false)
        vm
    }

    private val subscriptionVM: SubscriptionViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(SubscriptionViewModel::class.java)
    }

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    @Inject
    lateinit var mAnalyticsClient: AnalyticsClient

    /**
     * Defaults to true and is overwritten from the intent in onCreate. isLarmichetteTheme below
     * reads it lazily, so that value is fixed by whatever isSubscription holds on its first
     * access.
     */
    private var isSubscription = true

    // stays true after the message was dismissed when SubscriptionFlags says so
    val isLarmichetteTheme: Boolean by lazy { getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE).getBoolean("show_message", true) && isSubscription || SubscriptionFlags.alwaysShowMessage() }

    /**
     * 40dp in pixels, used as the floor for expandedOffset. At a density of 2.0 this is 80px.
     */
    private val minExpandedOffset by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
    }

    /**
     * These views are looked up on first access, so they must not be read before setContentView
     * has run in onCreate.
     */
    private val rootLayout: CoordinatorLayout by lazyView(viewCache()) {
        findViewById<CoordinatorLayout>(R.id.layout_root)
    }
    private val toolbar: Toolbar by lazyView(viewCache()) {
        findViewById<Toolbar>(CoreR.id.toolbar)
    }
    private val titleToolbarTextView: TextView by lazyView(viewCache()) {
        findViewById<TextView>(CoreR.id.text_toolbar_title)
    }
    private val panelView: View by lazyView(viewCache()) {
        findViewById<View>(R.id.view_panel)
    }
    override val viewPager: ViewPagerCustomDuration by lazyView(viewCache()) {
        findViewById<ViewPagerCustomDuration>(R.id.viewpager)!!
    }

    /**
     * The adapter takes isLarmichetteTheme when it is created, so later changes to the stored
     * preference do not change the pages of this instance.
     */
    val pagerAdapter by lazy {
        SubscriptionPagerAdapter(supportFragmentManager, isLarmichetteTheme)
    }

    /**
     * Set by onPlanSelected and read by proceedToPayment, which refuses to go on when the plan
     * name is null or blank.
     */
    override var selectedPlan: Plan? = null

    /**
     * Stays null until a page reports a code; proceedToPayment treats null and 0 the same, as
     * missing.
     */
    override var requestCode: Int? = null

    /**
     * Holds the position plus the scroll fraction, so halfway from page 1 to page 2 gives 1.5;
     * updatePanel interpolates between the offsets below with it.
     */
    private var pageOffset = 0f

    private var topOffset = 0

    private var expandedOffset = 0

    private var bottomOffset = 0

    @Inject
    lateinit var coordinator: SubscriptionCoordinator

    /**
     * Set when proceedToPayment starts a request. Cleared when the error relay emits a non-null
     * message or when a subscription result arrives.
     */
    private var isNavigating: Boolean = false

    override fun onRequestCodeSelected(requestCode: Int) {
        this.requestCode = requestCode
    }

    /**
     * While a request is in flight, back presses are swallowed. Otherwise goBack steps back one
     * page, and only on page 0 does it finish and defer to super.
     */
    override fun onBackPressed() {
        if (isNavigating) {
            return
        }
        if (!goBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected factory and managers are ready
        // before anything reads them.
        Injector.component(this).inject(this)
        super.onCreate(savedInstanceState)

        intent?.getBundleExtra("bundle")?.let {
            isSubscription = it.getBoolean("subscription", true)
        }

        setEnterSharedElementCallback(true)

        // A StripeConfirm link restarts payment confirmation with the data it carries and asks for
        // page 2; any other link is ignored.
        intent?.data.let {
            when (val stripeConfirm = parseDeepLink(it)) {
                is DeepLink.StripeConfirm -> {
                    subscriptionVM.confirmPayment(
                            stripeConfirm.clientSecret,
                            stripeConfirm.requestCode,
                            stripeConfirm.testMode,
                            stripeConfirm.couponId)

                    runOnMain { viewPager.setCurrentItem(2, true) }
                }
                else -> Unit
            }
        }
        setContentView(R.layout.activity_subscription)

        viewPager.apply {
            offscreenPageLimit = 2
            swipeEnabled = false
            adapter = pagerAdapter
            // Clearing first leaves only the two listeners below to drive the panel position, the
            // title and the navigation icon.
            clearOnPageChangeListeners()
            onPageScrolled { position, positionOffset, _ ->
                pageOffset = position + positionOffset
                updatePanel()
            }
            onPageSelected { position ->
                updateTitle(position)
                // Page 0 shows a close icon and later pages a back icon, which matches goBack
                // finishing only on page 0.
                if (position != 0) {
                    toolbar.setNavigationIcon(CoreR.drawable.ic_back)
                } else {
                    toolbar.setNavigationIcon(CoreR.drawable.ic_close_white)
                }
            }
            setPageTransformer(true, SubscriptionCallbacksStub())
            setScrollDurationFactor(2.0)
            initPaging()
        }

        // The listeners fire only on scroll or selection, so the panel position and title for the
        // starting page are set here by hand.
        pageOffset = 0f
        updatePanel()
        updateTitle(0)

        setSupportActionBar(toolbar)

        toolbar.setNavigationIcon(CoreR.drawable.ic_close)

        // planVM loads the user that the payment below names when it is made: made here, with the screen, the user is
        // there before the settle's payment intent comes back (made at the settle's tap, the intent could come first).
        planVM.user.observe(this, Observer { })
        // The coupon is copied into planVM, which is where proceedToPayment, onResume and
        // launchPayment read it. Null values are skipped, so any earlier coupon is kept.
        couponVM.coupon.observe(this, Observer {

            it?.let {
                planVM.coupon.value = it
            }
        })

        // A non-null result clears isNavigating, returns the user in a nested "bundle" extra and
        // resets the view model. It tracks Started when no current subscription existed and
        // Renewed otherwise, with a price of 0 when the plan is missing.
        subscriptionVM.subscription.observe(this, Observer { model ->
            model?.let {
                isNavigating = false
                val intent = Intent()
                val bundle = Bundle()
                BundleUtils.putUser(bundle, it.user)
                intent.putExtra("bundle", bundle)
                setResult(RESULT_OK, intent)
                hideKeyboard(this)
                subscriptionVM.reset()
                val price = it.plan?.price ?: 0
                val analyticsMessage = if (SessionManager.currentSubscription.value == null) {
                    SubscriptionEvent.Started(price)
                } else {
                    SubscriptionEvent.Renewed(price)
                }
                mAnalyticsClient.track(analyticsMessage)
            }
        })

        // The external payment starts only if the activity is alive and the payment intent, user
        // id and request code are all present; if any is missing, nothing happens. Its return URL
        // is a StripeConfirm link built from the same data, which onCreate parses when the flow
        // comes back.
        subscriptionVM.launchPayment.observe(this, Observer {
            it?.let {
                subscriptionVM.paymentIntent.value?.let { paymentIntent ->

                    if (!isDestroyed && !isFinishing) {
                        val clientSecret = paymentIntent.clientSecret
                        planVM.user.value?.id?.let { userId ->
                            paymentIntent.requestCode?.let { requestCode ->
                                val couponId = planVM.coupon.value?.id
                                val stripePayment = DeepLink.StripeConfirm(
                                        clientSecret,
                                        paymentIntent.requestCode,
                                        paymentIntent.testMode,
                                        couponId)
                                subscriptionVM.startPayment(this, userId, paymentIntent.status, clientSecret, stripePayment.toUrl(), requestCode)
                            }
                        }
                    }
                }

            }
        })
        subscriptionVM.userUpdated.observe(this, Observer {
            it?.let {
                planVM.refreshUser()
            }
        })

        // Only ERROR is acted on, by handing it to the coordinator; every other state is ignored
        // here.
        subscriptionVM.state.observe(this, Observer {
            it?.let {
                if (it == RequestState.ERROR)
                    coordinator.showError(this)
            }
        })

        subscriptionVM.errorMessage.observeSnackbar(this, rootLayout)

        coordinator.start(this)
    }

    override fun onResume() {
        super.onResume()
        // Confirmation runs only when the secret, test mode and request code are all present.
        // Clearing paymentIntent afterwards keeps the next resume from confirming it again.
        if (subscriptionVM.paymentPending.value == true) {
            subscriptionVM.paymentIntent.value?.let { paymentIntent ->
                val clientSecret = paymentIntent.clientSecret
                clientSecret?.let {
                    val testMode = paymentIntent.testMode
                    testMode?.let {
                        val couponId = planVM.coupon.value?.id
                        paymentIntent.requestCode?.let { requestCode ->
                            subscriptionVM.confirmPayment(clientSecret, requestCode, testMode, couponId)
                            subscriptionVM.paymentIntent.value = null
                        }
                    }
                }
            }
        }
    }

    /**
     * With the theme: 0 gives the larmichette title, 1 the plan title and 2 or more the settle
     * title. Without it: 0 gives the plan title and every later page the settle title.
     */
    private fun updateTitle(i: Int) {
        titleToolbarTextView.text =
                if (isLarmichetteTheme && i == 0) {
                    getString(R.string.subscription_larmichette_navbar_title)
                } else if (isLarmichetteTheme && i == 1) {
                    getString(R.string.subscription_plan_navbar_title)
                } else if (isLarmichetteTheme) {
                    getString(R.string.subscription_settle_navbar_title)
                } else if (i == 0) {
                    getString(R.string.subscription_plan_navbar_title)
                } else {
                    getString(R.string.subscription_settle_navbar_title)
                }
    }

    /**
     * Storing false hides the message on later launches, unless
     * SubscriptionFlags.alwaysShowMessage says otherwise. This instance keeps its lazily read
     * theme.
     */
    override fun onMessageDismissed() {
        val prefs = getSharedPreferences("com.braredor.cloud", Context.MODE_PRIVATE)
        prefs.edit {
            putBoolean("show_message", false)
        }
        viewPager.setCurrentItem(1, true)
    }

    override fun onPlanSelected(plan: Plan) {
        // The plan is stored here for proceedToPayment and in subscriptionVM for the request, then
        // the pager moves to page 2.
        selectedPlan = plan
        subscriptionVM.selectedPlan.value = plan
        viewPager.setCurrentItem(2, true)
    }

    override fun onBottomOffsetChanged(offset: Int) {
        bottomOffset = offset
        updatePanel()
    }

    override fun onTopOffsetChanged(offset: Int) {
        topOffset = offset
        updatePanel()
    }

    override fun onExpandedOffsetChanged(offset: Int) {
        // Clamped from below, so a reported 20 with an 80px floor becomes 80.
        expandedOffset = maxOf(offset, minExpandedOffset)
        updatePanel()
    }

    /**
     * Moves the panel linearly between the offsets of adjacent pages. With the theme, pageOffset
     * 0.25, expanded 200 and top 100 give 0.75*200 + 0.25*100 = 175. Without it, pageOffset 0.5,
     * top 100 and bottom 300 give 200.
     */
    private fun updatePanel() {
        if (isLarmichetteTheme) {
            if (pageOffset <= 0) panelView.y = 1f * expandedOffset
            else if (pageOffset <= 1) panelView.y = (1 - pageOffset) * expandedOffset + pageOffset * topOffset
            else if (pageOffset <= 2) panelView.y = (2 - pageOffset) * topOffset + (pageOffset - 1) * bottomOffset
            else {
                panelView.y = 1f * bottomOffset
            }
        } else {
            if (pageOffset <= 0) panelView.y = 1f * topOffset
            else if (pageOffset <= 1) panelView.y = pageOffset * bottomOffset + (1 - pageOffset) * topOffset
            else {
                panelView.y = 1f * bottomOffset
            }
        }
    }

    override fun proceedToPayment() {
        if (isNavigating) {
            return
        }
        val plan = selectedPlan
        val planName = plan?.name
        // A plan must be selected and named; otherwise the pager moves to page 1 and an error is
        // shown.
        if (planName.isNullOrBlank()) {
            // back to page 1 with an error message
            viewPager.setCurrentItem(1, true)
            SnackbarUtils.showError(rootLayout, getString(R.string.subscription_plan_content_error))
            return
        }
        val requestCode = this.requestCode ?: 0
        if (requestCode == 0) {
            // back to page 2 with an error message
            viewPager.setCurrentItem(2, true)
            SnackbarUtils.showError(rootLayout, getString(R.string.subscription_settle_content_error))
            return
        }

        // The relay merges two error messages and two ApiErrors from both view models into one
        // stream of strings. Any non-null message clears isNavigating so the user can move again;
        // a new relay is built on each call that gets this far.
        isNavigating = true
        MediatorLiveData<String>().also { relay ->
            relay.addSource(subscriptionVM.error, SubscriptionMapObserver(relay, this))
            relay.addSource(subscriptionVM.errorMessage, PlanNameObserver(relay))
            relay.addSource(planVM.errorMessage, MessageRelayObserver(relay))
            relay.addSource(planVM.error, PaymentMapObserver(relay, this))
            relay.observe(this, Observer {
                it?.let {
                    isNavigating = false
                }
            })
        }
        // Only an exact true selects the payment-intent path; null or false falls back to the
        // direct subscribe call.
        if (mRemoteConfig.usePaymentIntent == true) {
            subscriptionVM.createPaymentIntent(planName, planVM.coupon.value?.code)
        } else {
            subscriptionVM.subscribe(planName, planVM.coupon.value?.code)
        }
    }

    /**
     * Returns true when it moved back a page. It returns false after finish, so that onBackPressed
     * also calls super.
     */
    private fun goBack(): Boolean {

        val currPosition = viewPager.currentItem
        if (currPosition != 0) {
            viewPager.setCurrentItem(currPosition - 1, true)
            return true
        } else {
            finish()
            return false
        }
    }

    /**
     * Returns false while a request is in flight, so home taps are ignored. Otherwise home always
     * reports handled, whatever goBack returns.
     */
    override fun onOptionsItemSelected(it: MenuItem): Boolean {
        if (isNavigating) {
            return false
        }
        return when (it.itemId) {
            android.R.id.home -> {
                goBack()
                true
            }
            else -> super.onOptionsItemSelected(it)
        }
    }

    /**
     * The string observers pass values to the relay as they are, and the ApiError observers turn
     * errors into text with toMessage, using the activity as context. A null sets the relay to
     * null, which its observer ignores.
     */
    private class MessageRelayObserver internal constructor(private val relay: MediatorLiveData<String>) : Observer<String?> {
        override fun onChanged(it: String?) {
            relay.value = it
        }
    }

    private class PaymentMapObserver internal constructor(private val relay: MediatorLiveData<String>, private val activity: SubscriptionActivity) : Observer<ApiError?> {
        override fun onChanged(it: ApiError?) {
            relay.value = it?.toMessage(activity)
        }
    }

    private class PlanNameObserver internal constructor(private val relay: MediatorLiveData<String>) : Observer<String?> {
        override fun onChanged(it: String?) {
            relay.value = it
        }
    }

    private class SubscriptionMapObserver internal constructor(private val relay: MediatorLiveData<String>, private val activity: SubscriptionActivity) : Observer<ApiError?> {
        override fun onChanged(it: ApiError?) {
            relay.value = it?.toMessage(activity)
        }
    }


}
