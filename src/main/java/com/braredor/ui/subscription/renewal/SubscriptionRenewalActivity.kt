/*
 * Runs the subscription renewal screen. In onCreate, injection comes first, then the payment deep
 * link, the user selection and the layout inflation. The renewal view model turns the UI state
 * flows built by the details view model into three streams: results, retry messages and completed
 * purchases. These are collected on the main thread to bind the view holders, show snackbars or
 * finish with the subscription id. Pay data from the button opens checkout through the payment
 * view model, and activity results go to the coordinator.
 */
package com.braredor.ui.subscription.renewal

import analytics.Analytics
import analytics.SubscriptionAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.model.viewmodel.subscription.renewal.RenewalCheckoutViewModel
import com.braredor.model.viewmodel.subscription.renewal.RenewalViewModel
import com.braredor.model.viewmodel.subscription.renewal.SubscriptionRenewalViewModel
import com.braredor.ui.DeepLinkParser
import com.braredor.ui.card.carddynamic.CardState
import app.ui.renewal.RenewalView as SubscriptionRenewalButtonViewHolder
import app.ui.renewal2.RenewalView as SubscriptionRenewalDetailsViewHolder
import com.braredor.ui.subscription.renewal.layout.SubscriptionRenewalLayoutViewHolder
import com.braredor.ui.subscription.renewal.payment.SubscriptionRenewalPaymentViewHolder
import com.braredor.ui.util.putSubscriptionId
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import commonres.DrawableRes
import commonres.StringIds
import app.intent.Deeplink
import app.di20.PaymentComponentHolder as ComponentHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.SubscriptionResultActions as ActivityResultCoordinator
import payment.PaymentClient
import renewalres.Layouts
import renewalres.ViewIds
import app.base.Snackbars

class SubscriptionRenewalActivity : AnalyticsActivity() {

    override val analyticsScreen: Analytics = SubscriptionAnalytics.SubscriptionRenewalScreen

    /**
     * Set by injection in onCreate. The view model lazies read it on first access, so touching any
     * of them before injection throws.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * All three view models share this activity's store and factory, so they live as long as that
     * store.
     */
    private val renewalViewModel: RenewalViewModel by ViewModelLazy(RenewalViewModel::class, { viewModelStore }, { mViewModelFactory }, { defaultViewModelCreationExtras })
    private val detailsViewModel: SubscriptionRenewalViewModel by ViewModelLazy(SubscriptionRenewalViewModel::class, { viewModelStore }, { mViewModelFactory }, { defaultViewModelCreationExtras })
    private val paymentViewModel: RenewalCheckoutViewModel by ViewModelLazy(RenewalCheckoutViewModel::class, { viewModelStore }, { mViewModelFactory }, { defaultViewModelCreationExtras })

    /**
     * These lazies resolve on first access. That must come after setContentView, or the view
     * lookup fails.
     */
    private val rootLayout: CoordinatorLayout by getResettables().createResettableLazy {
        findViewById<CoordinatorLayout>(ViewIds.root_layout)
    }

    private val toolbarComponent: ToolbarComponent by getResettables().createResettableLazy {
        ToolbarComponent.DefaultToolbarHost(this@SubscriptionRenewalActivity)
    }
    /**
     * Each view holder below is built on rootLayout, so creating one also resolves rootLayout.
     */
    private val layoutComponent: SubscriptionRenewalLayoutViewHolder by getResettables().createResettableLazy {
        SubscriptionRenewalLayoutViewHolder.LayoutViewBinder(rootLayout)
    }
    private val buttonComponent: SubscriptionRenewalButtonViewHolder by getResettables().createResettableLazy {
        SubscriptionRenewalButtonViewHolder.RenewalViewHolder(rootLayout)
    }
    private val detailsComponent: SubscriptionRenewalDetailsViewHolder by getResettables().createResettableLazy {
        SubscriptionRenewalDetailsViewHolder.RenewalViewBinder(rootLayout)
    }
    private val paymentComponent: SubscriptionRenewalPaymentViewHolder by getResettables().createResettableLazy {
        SubscriptionRenewalPaymentViewHolder.PaymentViewBinder(rootLayout)
    }

    /**
     * Set by injection. onActivityResult hands every result to it after the superclass call.
     */
    lateinit var coordinator: ActivityResultCoordinator

    /**
     * Null pay data is ignored. Otherwise checkout opens with this activity as host.
     */
    private fun handleResult(payData: PaymentClient.PayData?) {
        payData ?: return
        paymentViewModel.openCheckout(this, payData)
    }

    /**
     * The id is wrapped in a nested Bundle under the key "bundle", so the caller must read it from
     * there. The result is set before finishing so the caller receives RESULT_OK with it.
     */
    private fun finishWithSubscription(subscriptionId: Int) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSubscriptionId(subscriptionId)
        intent.putExtra("bundle", bundle)

        setResult(Activity.RESULT_OK, intent)
        Snackbars.showSuccess(rootLayout, getString(StringIds.subscription_renewal_success))
        // Finishing is posted with zero delay instead of called directly, so it runs on a later
        // handler pass rather than inside the purchase collector.
        postDelayedToHandler(0) {
            finish()
        }
    }

    private fun renderUiState(newUI: CardState) {
        // Only content states are rendered. Any other CardState leaves the views as they are.
        when(newUI) {
            is CardState.ContentState -> {
                // Starting a transition on the root lets the bindings below animate.
                TransitionManager.beginDelayedTransition(rootLayout)
                (newUI.list as? List<*>)?.forEach {
                    // Each item goes by type to its view holder. Items of other types are skipped,
                    // and nothing is bound if the list field is not a List.
                    when (it) {
                        is RenewalUiState.LayoutDataUI -> layoutComponent.bind(it)
                        is RenewalUiState.ButtonDataUI -> buttonComponent.bind(it)
                        is RenewalUiState.PaymentDataUI -> paymentComponent.bind(it)
                        is RenewalUiState.DetailsDataUI -> detailsComponent.bind(it)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun showSnack(newSnack: String) {
        Snackbars.showMessage(rootLayout, newSnack)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        coordinator.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any view model is read, because the
        // factory and the coordinator are lateinit.
        ComponentHolder.getComponent(this).inject(this)

        super.onCreate(savedInstanceState)

        // A deep link back into the app carries the result of a pending payment
        when (val deeplink = DeepLinkParser.parse(intent?.data)) {
            is Deeplink.RenewalSettleDeeplink ->
                paymentViewModel.onResult(deeplink.clientSecret, deeplink.paymentIntentId)
            else -> Unit
        }

        // A missing user id falls back to 0 for both view models.
        paymentViewModel.selectUser(UserSessionManager.settingsRepository.userId ?: 0)
        detailsViewModel.selectUser(UserSessionManager.settingsRepository.userId ?: 0)

        // Once this layout is inflated, rootLayout and the view holders can be resolved.
        setContentView(Layouts.activity_subscription_renewal)

        toolbarComponent.setupToolbar(this, StringIds.subscription_renewal_title, DrawableRes.ic_back)

        lifecycleScope.launch(Dispatchers.Main) {
            // The details view model builds the flows, and the renewal view model maps them into
            // the three streams collected below.
            val flows = detailsViewModel.createUiState()
            val actions = renewalViewModel.observeState(flows)

            // Collected side by side: the results never complete
            launch { actions.results.collect { renderUiState(it) } }
            launch { actions.retries.collect { showSnack(it) } }
            // This collection holds the parent coroutine. All three stop when lifecycleScope is
            // cancelled with the activity.
            actions.purchases.collect { finishWithSubscription(it) }
        }

        // Pay data is observed with this activity as lifecycle owner, so delivery follows its
        // lifecycle.
        buttonComponent.renewAction.payData.observe(this, ::handleResult)
    }
}
