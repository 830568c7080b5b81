/*
 * Runs the subscription checkout screen. It binds the plan summary, discount, payment-source and
 * settle-button components to two view models scoped to the activity, then turns a settle tap into
 * a subscribe call, an update call or a hand-off to the activity's callbacks. The order is fixed:
 * onCreate injects dependencies, onCreateView inflates the layout and resets the lazy view
 * lookups, and onViewCreated binds every component and observer before it starts the
 * payment-source and subscription loads. scrollOffset is written by ScrollPositionUpdater and read
 * by onScrollChange, and both report the bottom offset to the activity.
 */
package com.braredor.ui.subscription.post

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.R
import com.braredor.di.AppComponent
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.subscription.SubscriptionSettleTracker
import com.braredor.manager.navigation.subscription.SubscriptionCoordinator
import com.braredor.presentation.viewmodel.SubscriptionPaymentViewModel
import com.braredor.presentation.viewmodel.SubscriptionPlansViewModel
import com.braredor.ui.discount.DiscountComponent
import com.braredor.ui.payment.PaymentMethod
import com.braredor.ui.payment.component.source.PaymentSourceAddComponent
import com.braredor.ui.payment.component.source.PaymentSourceLoadingComponent
import com.braredor.ui.payment.component.source.PaymentSourcePresentComponent
import com.braredor.ui.payment.component.source.PaymentSourceStripeComponent
import com.braredor.ui.subscription.SubscriptionActivity
import com.braredor.ui.subscription.SubscriptionCallbacks
import com.braredor.ui.subscription.shouldShowWelcome
import com.braredor.domain.model.tabIndex
import com.braredor.ui.subscription.viewholder.SubscriptionButtonComponent
import com.braredor.ui.subscription.viewholder.SubscriptionConditionComponent
import com.braredor.ui.subscription.viewholder.SubscriptionSummaryComponent
import com.braredor.ui.util.findView
import com.braredor.ui.widget.NestedScrollingView
import com.braredor.util.ObserverBinder
import com.braredor.util.delegate.ViewDelegates
import app.base.Snackbars as ToastHelper
import javax.inject.Inject
import kotlin.math.max

class SubscriptionSettleFragment : AnalyticsPageFragment(), NestedScrollView.OnScrollChangeListener {

    /**
     * getAnalyticsTracker returns this instance.
     */
    private val settleTracker: AnalyticsTracker = SubscriptionSettleTracker()

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coordinator: SubscriptionCoordinator

    /**
     * Evaluates to 2 when the activity's shouldShowWelcome is true and to 1 otherwise, and
     * pageIndex exposes it. The first read must happen while the fragment is attached to a
     * SubscriptionActivity, because the hard cast throws on any other host.
     */
    private val layoutMode: Int by lazy {
        (activity as SubscriptionActivity).shouldShowWelcome()
          .takeIf { it }?.let {
             2
          } ?: 1
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance.
     * setStandalone(false) runs once per fragment, on the first access.
     */
    private val paymentVM: SubscriptionPaymentViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory)
                .get(SubscriptionPaymentViewModel::class.java).apply { setStandalone(false) }
    }

    /**
     * Scoped to the activity like paymentVM and built by the same injected factory, so it must not
     * be read before onCreate has injected mViewModelFactory.
     */
    private val summaryViewModel: SubscriptionPlansViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory)
                .get(SubscriptionPlansViewModel::class.java)
    }

    /**
     * The safe cast yields null when the fragment is detached or the host does not implement
     * SubscriptionCallbacks, and every callback call is then skipped.
     */
    private val subscriptionActivity: SubscriptionCallbacks?
        get() = (activity as? SubscriptionCallbacks)

    /**
     * 44dp converted to pixels and truncated; at a density of 2.0 this gives 88.
     */
    private val bottomOffset: Int by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics).toInt()
    }

    override fun getAnalyticsTracker(): AnalyticsTracker = settleTracker

    /**
     * Tracks every lazyView delegate below so that one reset in onCreateView makes all of them
     * look their views up again.
     */
    private val lazyFactory = ViewDelegates.newManager()

    private val rootLayout: NestedScrollingView? by ViewDelegates.lazyView(lazyFactory) {
        findView(R.id.layout_root) as NestedScrollingView?
    }

    private val bottomLayout: ViewGroup? by ViewDelegates.lazyView(lazyFactory) {
        findView(R.id.layout_bottom) as ViewGroup?
    }

    /**
     * The conditions component posts into this event, and the observer in onViewCreated opens the
     * conditions screen for any non-null value.
     */
    private val scrollEvent: MutableLiveData<Unit> = MediatorLiveData()

    /**
     * All component delegates dereference view!!, so they may only be read between onCreateView
     * and onDestroyView.
     */
    private val conditionComponent: SubscriptionConditionComponent by ViewDelegates.lazyView(lazyFactory) {
        SubscriptionConditionComponent.Impl(view!!)
    }

    private val infoLoadingComponent: PaymentSourceLoadingComponent by ViewDelegates.lazyView(lazyFactory) {
        PaymentSourceLoadingComponent.Impl(view!!)
    }

    /**
     * paymentEvent and couponEvent are handed to infoPresentComponent, which both posts into them
     * and observes them through bindActions.
     */
    private val paymentEvent: MutableLiveData<Unit> = MediatorLiveData()

    private val couponEvent: MutableLiveData<Unit> = MediatorLiveData()

    private val infoPresentComponent: PaymentSourcePresentComponent by ViewDelegates.lazyView(lazyFactory){
        PaymentSourcePresentComponent.Impl(view!!)
    }

    private val infoStripeComponent: PaymentSourceStripeComponent by ViewDelegates.lazyView(lazyFactory){
        PaymentSourceStripeComponent.Impl(view!!)
    }

    private val addEvent: MutableLiveData<Unit> = MediatorLiveData()

    private val infoAddComponent: PaymentSourceAddComponent by ViewDelegates.lazyView(lazyFactory){
        PaymentSourceAddComponent.Impl(view!!)
    }

    private val discountAction: MutableLiveData<Unit> = MediatorLiveData()

    private val discountComponent: DiscountComponent by ViewDelegates.lazyView(lazyFactory) {
        DiscountComponent.Impl(view!!)
    }

    private val summaryComponent: SubscriptionSummaryComponent by ViewDelegates.lazyView(lazyFactory){
        SubscriptionSummaryComponent.Impl(view!!)
    }

    private val settleComponent: SubscriptionButtonComponent by ViewDelegates.lazyView(lazyFactory){
        SubscriptionButtonComponent.Impl(view!!)
    }

    /**
     * settleComponent posts into this event, and observeSettleState decides what a settle tap
     * does.
     */
    private val settleEvent: MutableLiveData<Unit> = MediatorLiveData()

    /**
     * Stays 0 until ScrollPositionUpdater runs, so the report made in onViewCreated sends 0.
     */
    private var scrollOffset: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so that mViewModelFactory and coordinator are
        // set before any later lifecycle step reads them.
        AppComponent.of(context!!)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false, so the fragment manager attaches the view to the container
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_subscription_settle, container, false)
        // Views from a previous inflation must be looked up again
        lazyFactory.reset()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setTag(2)
        bottomLayout?.let {
            // The listener fires once, just before the first draw, when bottomLayout's top has
            // been laid out.
            OneShotPreDrawListener.add(it, ScrollPositionUpdater(it, this))
        }
        rootLayout?.setOnScrollChangeListener(this)
        subscriptionActivity?.onBottomOffsetChanged(scrollOffset)
        // Combines six loading, message and error streams into one status. The discount, present,
        // stripe and settle components reuse it.
        val summaryInfoLoadingStatus = infoPresentComponent.isReady(paymentVM.paymentSourcesLoading, summaryViewModel.plansLoading,
                paymentVM.paymentMessage, paymentVM.paymentError, summaryViewModel.plansError, paymentVM.settledSubscription)
        summaryComponent.bind(summaryViewModel.plan, paymentVM.discount, this)
        // Observers are tied to viewLifecycleOwner, so they detach with the view and are
        // registered again on the next onViewCreated.
        discountAction.observe(viewLifecycleOwner, Observer {
            it?.let { coordinator.openDiscount(requireActivity()) }
        })
        discountComponent.bind(paymentVM.discount, summaryInfoLoadingStatus, this, discountAction)
        infoLoadingComponent.bind(paymentVM.paymentSourcesLoading, this)
        // Derives the plan or subscription status shown by the payment-source component from the
        // selected plan and the current subscription.
        val infoSubscriptionStatus = infoPresentComponent.planSource(paymentVM.selectedPlan, paymentVM.currentSubscription)
        infoPresentComponent.bindActions(paymentEvent, couponEvent, this, paymentVM)
        infoPresentComponent.bind(paymentVM.paymentMethod, infoSubscriptionStatus,
                paymentVM.paymentSource, summaryInfoLoadingStatus, this, paymentEvent, couponEvent)
        infoAddComponent.bindActions(addEvent, this, paymentVM)
        infoAddComponent.bind(paymentVM.paymentMethod, this, addEvent)
        scrollEvent.observe(viewLifecycleOwner, Observer { it?.let {
            coordinator.openConditions(requireActivity(), rootLayout)
        } })
        conditionComponent.bind(this, scrollEvent)
        infoStripeComponent.bind(paymentVM.paymentMethod, summaryInfoLoadingStatus, this)
        // Combines plan, loading, error, message and settled-subscription streams into the state
        // that drives the settle button.
        val settleCallStatus = settleComponent.settleState(summaryViewModel.plans, summaryViewModel.plansLoading,
                paymentVM.settleLoading, summaryViewModel.plansStatus, paymentVM.paymentError, summaryViewModel.plansError,
                paymentVM.paymentMessage, paymentVM.settledSubscription)
        settleComponent.bind(summaryInfoLoadingStatus, settleCallStatus, this, settleEvent)
        observeSettleState()
        // Both loads start only after every component and observer is bound, so their results
        // reach the bound views.
        paymentVM.loadPaymentSources()
        paymentVM.loadSubscription()
    }


    /**
     * Returns layoutMode: 2 in welcome mode, otherwise 1.
     */
    override val pageIndex: Int get() = layoutMode

    /**
     * Binds error and message display to rootLayout and handles settle taps plus their two success
     * outcomes, each of which selects a tab and proceeds.
     */
    private fun observeSettleState() {
        ObserverBinder.bindError(paymentVM.paymentError, this, rootLayout)
        ObserverBinder.bindMessage(paymentVM.paymentMessage, this, rootLayout)
        ObserverBinder.bindError(summaryViewModel.plansError, this, rootLayout)
        settleEvent.observe(viewLifecycleOwner, Observer {
            it?.let { _ ->
                paymentVM.paymentMethod.value?.let { selectedPaymentMethod ->
                    val cardValue = infoStripeComponent.cardInput().card
                    val sourceSubscription = paymentVM.currentSubscription.value
                    val subscriptionPlan = paymentVM.selectedPlan.value
                    // None and a NewCard with no card both show the empty-card message, and no
                    // request is sent.
                    when (selectedPaymentMethod) {
                        PaymentMethod.None -> {
                            ToastHelper.show(rootLayout,
                                    getString(R.string.error_credit_card_empty))
                        }
                        PaymentMethod.NewCard -> {
                            // Once the card is non-null, the four remaining branches cover every
                            // plan/subscription combination. For example, a selected plan with no
                            // current subscription runs clearPlan and then subscribe(card). With
                            // no plan and an existing subscription, it runs updateSubscription(id,
                            // card).
                            when {
                                cardValue == null -> {
                                    ToastHelper.show(rootLayout,
                                            getString(R.string.error_credit_card_empty))
                                }
                                subscriptionPlan != null && sourceSubscription == null -> {
                                    paymentVM.clearPlan()
                                    paymentVM.subscribe(cardValue)
                                }
                                subscriptionPlan == null && sourceSubscription == null -> {
                                    paymentVM.subscribe(cardValue)
                                }
                                subscriptionPlan == null && sourceSubscription != null -> {
                                    paymentVM.updateSubscription(sourceSubscription.id, cardValue)
                                }
                                subscriptionPlan != null && sourceSubscription != null -> {
                                    paymentVM.clearPlan()
                                    paymentVM.updateSubscription(sourceSubscription.id, cardValue)
                                }
                            }
                        }
                        // A current subscription's plan tab takes priority over the selected plan.
                        // When both are null, the tap does nothing.
                        PaymentMethod.Existing -> {
                            if(sourceSubscription != null){
                                activity?.let{ activity ->
                                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                                        callbacks.onTabSelected(sourceSubscription.plan?.tabIndex ?: 0)
                                    }
                                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                                        callbacks.proceedToPayment()
                                    }
                                }
                            } else if (subscriptionPlan != null){
                                activity?.let{ activity ->
                                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                                        callbacks.onTabSelected(subscriptionPlan.tabIndex ?: 0)
                                    }
                                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                                        callbacks.proceedToPayment()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // After a successful settle, this repeats the Existing-case navigation: select the plan's
        // tab (0 when null), then proceed.
        paymentVM.settledPlan.observe(viewLifecycleOwner, Observer{
            it?.let{
                activity?.let { activity ->
                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                        callbacks.onTabSelected(it.tabIndex ?: 0)
                    }
                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                        callbacks.proceedToPayment()
                    }
                }
            }
        })
        // Does the same for a settled subscription, taking the tab from its plan and falling back
        // to 0.
        paymentVM.settledSubscription.observe(viewLifecycleOwner, Observer{
            it?.let{
                activity?.let { activity ->
                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                        callbacks.onTabSelected(it.plan?.tabIndex ?: 0)
                    }
                    (activity as? SubscriptionCallbacks)?.let { callbacks ->
                        callbacks.proceedToPayment()
                    }
                }
            }
        })
    }

    companion object {

        /**
         * Creates an instance with no arguments, so layoutMode depends only on the host activity.
         */
        fun create() = SubscriptionSettleFragment()
    }

    /**
     * Reports the offset minus the scroll distance, clamped at zero. With scrollOffset 900,
     * scrollY 300 gives 600 and scrollY 1000 gives 0.
     */
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        subscriptionActivity?.onBottomOffsetChanged(max(0, scrollOffset - scrollY))
    }

    // Reports the top of the bottom layout plus a 44dp margin once the layout has been measured.
    private class ScrollPositionUpdater(private val view: View, private val fragment: SubscriptionSettleFragment) : Runnable {

        /**
         * Reads the fragment's private fields directly. For example, a top of 1200 with an 88px
         * bottomOffset stores and reports 1288. A missing bottomLayout counts as top 0.
         */
        override fun run() {
            fragment.scrollOffset = (fragment.bottomLayout?.top ?: 0) + fragment.bottomOffset
            fragment.subscriptionActivity?.onBottomOffsetChanged(fragment.scrollOffset)
        }
    }
}
