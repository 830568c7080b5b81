/*
 * A base payment page that takes a PaymentViewModel shared through the host activity, binds it to
 * a set of view components and turns their trigger events into view-model calls. onViewCreated
 * builds two combined completion signals, binds each component, installs the observers in
 * observeViewModel and then calls loadPayment. A settle tap travels through observerTrigger, which
 * picks a payment path from the selected method, the card input and the known accounts. A created
 * account or an added card then leads to a payment intent, and a required next action is handed
 * back to the view model with a route URL. Success or finish events close the activity with a
 * result; onResume confirms a payment left awaiting confirmation.
 */
package com.braredor.ui.payment

import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.R
import com.braredor.data.extension.isSettleable
import com.braredor.model.viewmodel.DiscountViewModel
import com.braredor.feature.payment.subscription.post.page.plan.page.payment.PaymentViewModel
import com.braredor.di.AppComponent
import com.braredor.di.inject
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.analytics.tracker.AnalyticsTracker
import com.braredor.manager.analytics.tracker.page.PaymentAnalyticsTracker
import com.braredor.manager.config.RemoteConfig
import com.braredor.manager.navigation.PaymentRoute
import com.braredor.manager.navigation.coordinator.PaymentCoordinator
import com.braredor.ui.discount.DiscountComponent
import com.braredor.ui.payment.component.PaymentPayComponent
import com.braredor.ui.payment.component.PaymentTheoryComponent
import com.braredor.ui.payment.component.button.PaymentButtonComponent
import com.braredor.ui.payment.component.fee.PaymentFeeComponent
import com.braredor.ui.payment.component.source.PaymentSourceAddComponent
import com.braredor.ui.payment.component.source.PaymentSourceLoadingComponent
import com.braredor.ui.payment.component.source.PaymentSourcePresentComponent
import com.braredor.ui.payment.component.source.PaymentSourceStripeComponent
import com.braredor.ui.user.component.UserPictureComponent
import com.braredor.ui.util.ActivityResultObservers
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.util.putSybebexId
import com.braredor.util.ObserverBinder
import com.braredor.util.delegate.ViewDelegates
import app.base.Snackbars as ToastHelper
import javax.inject.Inject

/**
 * Subclasses can override position, getPaymentType and extraTransitionTargets. Every component,
 * trigger and observer is wired here, and each component is created lazily from requireView()
 * through the shared componentRegistry.
 */
abstract class PaymentFragment : AnalyticsPageFragment() {

    private val analyticsPage: AnalyticsTracker = PaymentAnalyticsTracker()

    /**
     * This and the next two fields are filled by the inject call in onCreate and must not be read
     * before it.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    @Inject
    lateinit var coordinator: PaymentCoordinator

    /**
     * The view model is scoped to the activity, so every payment page on the same activity shares
     * one instance. Auto-loading is switched off, and loading is started by the explicit
     * loadPayment call at the end of onViewCreated. The first access happens in onCreate, after
     * injection, and needs an attached activity.
     */
    protected val paymentVM by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(PaymentViewModel::class.java).apply {
            setAutoLoad(false)
        }
    }

    /**
     * Also activity-scoped; its discountApplied value is copied into paymentVM.discount in
     * onViewCreated.
     */
    private val refundViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DiscountViewModel::class.java)
    }

    /**
     * Registry shared by every resettableLazy component delegate below.
     */
    protected val componentRegistry = ViewDelegates.lazyManager()

    /**
     * Root of the page, used as the scene root for layout transitions and as the host view for
     * toasts and error bindings.
     */
    protected val rootLayout: CoordinatorLayout by ViewDelegates.resettableLazy(componentRegistry) {
        ViewUtils.findView<View>(this, R.id.layout_root)!! as CoordinatorLayout
    }

    private val userComponent: UserPictureComponent by ViewDelegates.resettableLazy(componentRegistry) {
        UserPictureComponent.Impl(requireView())
    }

    private val theoryComponent: PaymentTheoryComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentTheoryComponent.Impl(requireView())
    }

    private val payComponent: PaymentPayComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentPayComponent.Impl(requireView())
    }

    private val settleComponent: PaymentButtonComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentButtonComponent.Impl(requireView())
    }

    private val feeComponent: PaymentFeeComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentFeeComponent.Impl(requireView())
    }

    /**
     * Handed to the discount component; each non-null value starts the payment coordinator on the
     * current activity.
     */
    private val coordinatorTrigger: MutableLiveData<Unit> = MediatorLiveData()

    private val discountComponent: DiscountComponent by ViewDelegates.resettableLazy(componentRegistry) {
        DiscountComponent.Impl(requireView())
    }

    private val infoLoadingComponent: PaymentSourceLoadingComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentSourceLoadingComponent.Impl(requireView())
    }

    /**
     * infoTrigger and infoResetTrigger go to both bindTriggers and bind of infoPresentComponent,
     * so the same objects connect the component's events to the view model.
     */
    private val infoTrigger: MutableLiveData<Unit> = MediatorLiveData()

    private val infoResetTrigger: MutableLiveData<Unit> = MediatorLiveData()

    private val infoPresentComponent: PaymentSourcePresentComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentSourcePresentComponent.Impl(requireView())
    }

    private val infoStripeComponent: PaymentSourceStripeComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentSourceStripeComponent.Impl(requireView())
    }

    /**
     * Handed to infoAddComponent through bindTrigger and bind, in the same way as the info
     * triggers.
     */
    private val addInfoTrigger: MutableLiveData<Unit> = MediatorLiveData()

    private val infoAddComponent: PaymentSourceAddComponent by ViewDelegates.resettableLazy(componentRegistry) {
        PaymentSourceAddComponent.Impl(requireView())
    }

    /**
     * Set by the settle button component; observeViewModel reacts to each non-null value by trying
     * to pay.
     */
    private val observerTrigger: MutableLiveData<Unit> = MediatorLiveData()

    /**
     * Protected so subclasses can post to it; each non-null value calls paymentVM.refresh().
     */
    protected val refreshTrigger: MutableLiveData<Unit> = MediatorLiveData()

    override fun analyticsTracker(): AnalyticsTracker = analyticsPage

    // The page's index in its activity's pager
    open val position: Int get() = -1

    /**
     * Reports the overridable position, so a page that does not override it reports -1.
     */
    override fun pagePosition(): Int = position

    // The page's payment type; -1 where a page gives none
    open fun getPaymentType(): Int = -1

    /**
     * A new empty list on each read; overrides add views that the layout transition in
     * onViewCreated leaves out.
     */
    open val extraTransitionTargets: List<View>
        get() = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the paymentVM lazy on the next lines needs
        // mViewModelFactory.
        AppComponent.from(context!!).inject(this)
        super.onCreate(savedInstanceState)
        paymentVM.setScreenActive(true)
    }

    override fun onResume() {
        super.onResume()
        // Resumes a pending confirmation only when awaitingConfirmation is true and the intent,
        // its client secret, the price and the intent amount are all present. For example, an
        // intent with a client secret but no amount confirms nothing and leaves the intent as it
        // is.
        if (paymentVM.awaitingConfirmation.value == true) {
            paymentVM.paymentIntent.value?.let { paymentIntent ->
                val clientSecret = paymentIntent.clientSecret
                clientSecret?.let {
                    paymentVM.centimesValue.value?.let { settlePrice ->
                        val discountId = paymentVM.discount.value?.id
                        val bank = paymentIntent.amount
                        bank?.let {
                            // The intent amount and the current price in centimes are passed
                            // separately, along with the id of the current discount, if any.
                            paymentVM.confirmPayment(clientSecret, bank, settlePrice, discountId)
                            paymentVM.paymentIntent.o(null)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each non-null emission starts a delayed AutoTransition on rootLayout, so the next layout
        // change animates. The pay and theory containers and any extraTransitionTargets are
        // excluded from it.
        paymentVM.layoutChanged.observe(viewLifecycleOwner, Observer {
            it?.let {
                rootLayout.run {
                    val transition = AutoTransition().apply {
                        excludeTarget(
                            payComponent.containerView(),
                            true
                        )
                        excludeTarget(theoryComponent.containerView(), true)
                        extraTransitionTargets.forEach {
                            excludeTarget(
                                it,
                                true
                            )
                        }
                    }
                    TransitionManager.beginDelayedTransition(this, transition)
                }
            }
        })
        // Combines the three loading flags and the two error sources into one signal, which is
        // shared by the present and stripe components.
        val bankDataComplete = infoPresentComponent.dataComplete(
            paymentVM.sourceLoading,
            paymentVM.paymentLoading,
            paymentVM.accountLoading,
            paymentVM.apiError,
            paymentVM.networkError
        )
        // A separate combined signal over the success, loading and error states, shared by the pay
        // and discount components.
        val cardPaymentComplete = PaymentButtonComponent.paymentComplete(
            paymentVM.paymentSucceeded,
            paymentVM.settleSucceeded,
            paymentVM.paymentLoading,
            paymentVM.sourceLoading,
            paymentVM.accountLoading,
            paymentVM.networkError,
            paymentVM.apiError,
            paymentVM.settleLoading
        )
        userComponent.bind(paymentVM.userPicture, this, mRemoteConfig)
        payComponent.bind(
            paymentVM.centimesValue,
            paymentVM.formattedPrice, cardPaymentComplete,
            this,
            paymentVM.priceDescription
        )
        theoryComponent.bind(paymentVM.sybebex, this)
        // The coordinator is started from the view-lifecycle observer, so it only runs while this
        // view exists.
        coordinatorTrigger.observe(viewLifecycleOwner, Observer {
            it?.let {
                coordinator.start(requireActivity())
            }
        })
        discountComponent.bind(paymentVM.discount, cardPaymentComplete, this, coordinatorTrigger)
        feeComponent.bind(paymentVM.feeInfo, viewLifecycleOwner)
        settleComponent.bind(paymentVM.settleButtonState, this, observerTrigger)
        infoLoadingComponent.bind(paymentVM.sourceLoading, this)
        // Merges the existing and payment accounts into one input for infoPresentComponent's bind.
        val addBirthday = infoPresentComponent.mergeAccounts(paymentVM.existingAccount, paymentVM.paymentAccount)
        // The triggers are wired to the view model first; bind then receives the same trigger
        // objects to fire.
        infoPresentComponent.bindTriggers(infoTrigger, infoResetTrigger, this, paymentVM)
        infoPresentComponent.bind(
            paymentVM.selectedPaymentMethod, addBirthday, paymentVM.savedSources, bankDataComplete,
            this, infoTrigger, infoResetTrigger
        )
        infoStripeComponent.bind(paymentVM.selectedPaymentMethod, bankDataComplete, this)
        infoAddComponent.bindTrigger(addInfoTrigger, this, paymentVM)
        infoAddComponent.bind(paymentVM.selectedPaymentMethod, this, addInfoTrigger)
        // The observers are installed before loadPayment, so they are already active when loading
        // starts emitting.
        observeViewModel()
        refundViewModel.discountApplied.observe(viewLifecycleOwner, Observer {
            it?.let {
                paymentVM.discount.o(it)
            }
        })
        // This is the only load call, since auto-loading was turned off when paymentVM was
        // created.
        paymentVM.loadPayment()
    }

    private fun observeViewModel() {
        observerTrigger.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The trigger is cleared before anything else. LiveData hands its latest value to
                // new observers, so an old Unit would otherwise start another payment when the
                // view is recreated.
                observerTrigger.value = null
                // Settling needs the loaded sybebex; without it the user gets a toast and
                // nothing is sent.
                if (paymentVM.sybebex.value == null) {
                    ToastHelper.show(
                        rootLayout,
                        getString(R.string.payment_settle_error_sybebex_not_loaded)
                    )
                    return@let
                }
                // With no selected method, nothing happens.
                val paymentChoice = paymentVM.selectedPaymentMethod.value
                paymentChoice?.let {
                    // A null card means the card input produced no card, which leads to the
                    // empty-card toast below.
                    val card = infoStripeComponent.cardInput().card
                    val bankData = paymentVM.paymentAccount.value
                    val addBirthday = paymentVM.existingAccount.value
                    val discount = paymentVM.discount.value
                    // The branches are checked in order and the first match wins. For example,
                    // SavedSource with both a payment account and an existing account takes the
                    // payWithAccountSource branch, so the payWithExistingSource branch only runs
                    // when the payment account is null.
                    when {
                        paymentChoice == PaymentMethodChoice.NoSource -> paymentVM.payWithoutSource()
                        paymentChoice == PaymentMethodChoice.NewCard && card == null -> ToastHelper.show(
                            rootLayout,
                            getString(R.string.error_credit_card_empty)
                        )
                        paymentChoice == PaymentMethodChoice.NewCard && card != null -> paymentVM.apply {
                            // Without a payment account, a new account is created with the card,
                            // whether or not an existing account is set. With only a payment
                            // account, the card is added to it. With both, the existing account is
                            // cleared first and the card is then added to the payment account.
                            when {
                                addBirthday != null && bankData == null -> createAccountWithCard(card)
                                addBirthday == null && bankData == null -> createAccountWithCard(card)
                                addBirthday == null && bankData != null -> addCard(
                                    bankData.accountId,
                                    card
                                )
                                addBirthday != null && bankData != null -> {
                                    clearExistingAccount()
                                    addCard(bankData.accountId, card)
                                }
                            }
                        }
                        // This path needs a price and a selected source with an id; if either is
                        // missing, nothing is sent and the user sees no message.
                        paymentChoice == PaymentMethodChoice.SavedSource && bankData != null -> {
                            paymentVM.centimesValue.value?.also { centimes ->
                                val birthdayData = paymentVM.selectedSource.value
                                birthdayData?.sourceId?.also { birthday ->
                                    paymentVM.apply {
                                        payWithAccountSource(
                                            centimes,
                                            birthday,
                                            discount?.code,
                                            paymentOptions()
                                        )
                                    }

                                }
                            }

                        }
                        paymentChoice == PaymentMethodChoice.SavedSource && addBirthday != null -> {
                            paymentVM.centimesValue.value?.also { settlePrice ->
                                val birthdayData = paymentVM.selectedSource.value
                                birthdayData?.sourceId?.also {
                                    paymentVM.payWithExistingSource(
                                        settlePrice,
                                        it,
                                        discount?.code,
                                        paymentVM.paymentOptions()
                                    )
                                }

                            }
                        }
                    }
                }
            }
        })

        refreshTrigger.observe(viewLifecycleOwner, Observer {
            it?.also { paymentVM.refresh() }
        })

        // After an account is created, a payment intent is created for the current price; if there
        // is no price, nothing is sent.
        paymentVM.accountCreated.observe(viewLifecycleOwner, Observer {
            it?.also {
                paymentVM.centimesValue.value?.let { price ->
                    paymentVM.createPaymentIntent(price)
                }
            }
        })

        // Same follow-up as accountCreated: adding a card also leads to a payment intent for the
        // current price.
        paymentVM.cardAdded.observe(viewLifecycleOwner, Observer {
            it?.also {
                paymentVM.centimesValue.value?.let { price ->
                    paymentVM.createPaymentIntent(price)
                }
            }
        })

        // Next-action handling only runs on a live activity, and needs an intent amount, the
        // payment account's public key and a price. sybebexId is asserted non-null below, so a
        // missing id throws here.
        paymentVM.paymentIntentActionRequired.observe(viewLifecycleOwner, Observer {
            it?.also {
                paymentVM.paymentIntent.value?.let { paymentData ->
                    activity?.also { hostActivity ->
                        if (!hostActivity.isDestroyed && !hostActivity.isFinishing) {
                            val clientSecret = paymentData.clientSecret
                            val bank = paymentData.amount
                            bank?.also { amount ->
                                val paymentStatus = paymentData.status
                                val bankData = paymentVM.paymentAccount.value
                                // The public key comes from the payment account, not from the
                                // intent; without it the next action is skipped.
                                bankData?.publicKey?.let { key ->
                                    paymentVM.centimesValue.value?.let { settlePrice ->
                                        val isSybebex =
                                            paymentVM.sybebex.value?.let { sybebexData ->
                                                sybebexData.isSettleable
                                            } == true
                                        // The route sent along with the next action depends on the sybebex
                                        val settings: PaymentRoute = if (isSybebex) {
                                            // Settle is chosen only when the loaded sybebex is
                                            // settleable; Pay covers both a non-settleable and a
                                            // not-yet-loaded sybebex. The route is passed on
                                            // as a URL.
                                            PaymentRoute.Settle(
                                                paymentVM.sybebexId!!, clientSecret,
                                                paymentData.amount, paymentData.paymentId, settlePrice,
                                                paymentVM.discount.value?.id
                                            )
                                        } else {
                                            PaymentRoute.Pay(
                                                paymentVM.sybebexId!!, clientSecret,
                                                paymentData.amount,
                                                paymentData.paymentId, settlePrice,
                                                paymentVM.discount.value?.id
                                            )
                                        }
                                        // The activity, key, intent status, client secret, route
                                        // URL and amount are all handed over together.
                                        paymentVM.handleNextAction(
                                            hostActivity, key, paymentStatus, clientSecret,
                                            settings.toUrl(), amount
                                        )
                                    }

                                }
                            }
                        }

                    }
                }
            }
        })

        // The API and network errors are bound against rootLayout, which hosts their messages.
        ObserverBinder.bindApiError(paymentVM.apiError, this, rootLayout)

        ObserverBinder.bindNetworkError(paymentVM.networkError, this, rootLayout)

        // The observer is built from the activity at bind time, so an activity must be attached
        // when observeViewModel runs. Both success events finish that activity with the intent
        // from buildResultIntent.
        paymentVM.paymentSucceeded.observe(viewLifecycleOwner, activity?.let {
            ActivityResultObservers.finishWithResult(it) { buildResultIntent() }
        }!!)
        paymentVM.settleSucceeded.observe(viewLifecycleOwner, activity?.let {
            ActivityResultObservers.finishWithResult(it) { buildResultIntent() }
        }!!)

        // Resets the payment state and finishes with a null result intent, unlike the success
        // paths, which return the sybebex id.
        paymentVM.paymentFinished.observe(viewLifecycleOwner, activity?.let {
            ActivityResultObservers.finishWithResult(it) {
                paymentVM.resetPayment()
                null
            }
        }!!)
    }

    /**
     * The sybebex id is nested in a bundle stored under the "bundle" extra. The receiving side
     * must read that same key.
     */
    private fun buildResultIntent(): Intent {
        val intent = Intent()
        val bundle = Bundle()
        // Reads sybebexId at the moment the success event arrives.
        putSybebexId(bundle, paymentVM.sybebexId)
        intent.putExtra("bundle", bundle)
        return intent
    }
}
