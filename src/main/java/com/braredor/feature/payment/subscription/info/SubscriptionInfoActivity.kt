/*
 * Runs the subscription details screen by wiring view model flows to view holders created over the
 * root layout. Injection comes first, then the layout is set, and only then are the lazily built
 * view holders touched. Each flow is launched in lifecycleScope, so collection stops when the
 * activity's lifecycle is destroyed. Item lists are split between an action holder and an info
 * holder, a termination result triggers a refresh, and snack messages show feedback and log
 * analytics. Any emission from the top bar session closes the screen.
 */
package com.braredor.feature.payment.subscription.info

import analytics.Analytics
import analytics.SubscriptionAnalytics
import analytics.SubscriptionEvent
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.braredor.feature.payment.subscription.info.action.SubscriptionInfoView as SubscriptionDetailsItemActionViewHolder
import app.ui.summary2.SummaryView as SubscriptionDetailsItemInfoViewHolder
import app.toolbar2.ToolbarHost as SubscriptionDetailsTopbarViewHolder
import com.braredor.kmm.feature.subscription.details.item.SubscriptionItemViewModel
import com.braredor.kmm.feature.subscription.details.snack.SubscriptionSnackViewModel
import com.braredor.kmm.feature.subscription.details.topbar.TopBarViewModel
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.analytics.track
import com.braredor.model.viewmodel.address.list.AddressListFlows
import com.braredor.ui.util.fragmentResultFlow
import com.braredor.util.resettable.createResettableLazy
import app.di20.PaymentComponentHolder as ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation.ActivityResultActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.Layout2
import resources.ViewIds
import app.base.Snackbars
import app.subscription.Message
import app.subscription.SubscriptionItem

class SubscriptionInfoActivity : AnalyticsActivity() {

    /**
     * Set by the injection at the start of onCreate; both onActivityResult and the dialog flow
     * call it.
     */
    @Inject
    lateinit var coordinator: ActivityResultActions

    /**
     * Koin resolves each view model lazily on first access.
     */
    private val itemViewModel by viewModel<SubscriptionItemViewModel>()
    private val snackViewModel by viewModel<SubscriptionSnackViewModel>()
    private val topbarViewModel by viewModel<TopBarViewModel>()

    private val screen: Analytics = SubscriptionAnalytics.SubscriptionInfoScreen
    override val analyticsScreen: Analytics
        get() = screen

    /**
     * findViewById only works after setContentView, so nothing may read rootLayout or the holders
     * built over it before onCreate sets the layout.
     */
    private val rootLayout: CoordinatorLayout by createResettableLazy(getResettables()) { findViewById<CoordinatorLayout>(ViewIds.rootLayout) }
    private val infoViewHolder: SubscriptionDetailsItemInfoViewHolder by createResettableLazy(getResettables()) { SubscriptionDetailsItemInfoViewHolder.SummaryHolder(rootLayout) }
    private val actionViewHolder: SubscriptionDetailsItemActionViewHolder by createResettableLazy(getResettables()) { SubscriptionDetailsItemActionViewHolder.SubscriptionInfoViewHolder(rootLayout) }
    private val topbarViewHolder: SubscriptionDetailsTopbarViewHolder by createResettableLazy(getResettables()) { SubscriptionDetailsTopbarViewHolder.ViewToolbarHost(rootLayout) }

    /**
     * Forwards every result to the coordinator after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        coordinator.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and setContentView, so coordinator is set before
        // any flow below uses it.
        ComponentHolder.from(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(Layout2.subscriptionInfo)

        // Refresh the items when a termination result arrives
        val itemInput = SubscriptionItemViewModel.RefreshTrigger()
        // itemInput is the same object passed to observe below, so each result under this key
        // calls trigger on the items source.
        fragmentResultFlow("result_terminate")
            .onEach { itemInput.trigger() }
            .launchIn(lifecycleScope)

        // Each emitted list starts a delayed transition on rootLayout and then routes every item
        // by type: Action items go to render and Info items go to bind. An empty list starts the
        // transition but renders nothing.
        AddressListFlows.keyed(itemViewModel.observe(input = itemInput).flow, "ITEMS")
            .onEach { items ->
                TransitionManager.beginDelayedTransition(rootLayout)
                items.forEach {
                    when (it) {
                        is SubscriptionItem.Action -> actionViewHolder.render(it)
                        is SubscriptionItem.Info -> infoViewHolder.bind(it)
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Each value from the action holder opens a dialog through the coordinator, anchored to
        // rootLayout.
        actionViewHolder
            .infoFlow
            .flow
            .onEach { coordinator.showDialog(this, rootLayout, it) }
            .launchIn(lifecycleScope)

        snackViewModel
            .provideSnacks()
            .flow
            .onEach {
                // Success shows a snackbar and tracks two analytics entries: the unsubscription
                // event with planIntervalCount, then the unsubscription screen. Error only shows a
                // snackbar.
                when (it) {
                    is Message.Success -> {
                        Snackbars.success(
                            rootLayout,
                            it.label
                        )
                        analytics.track(
                            SubscriptionEvent.UnsubscriptionEvent(it.planIntervalCount)
                        )
                        analytics.track(
                            SubscriptionAnalytics.SubscriptionInfoUnsubscriptionScreen
                        )
                    }
                    is Message.Error -> Snackbars.error(
                        rootLayout,
                        it.label
                    )
                }
            }
            .launchIn(lifecycleScope)

        // The session is created before the top bar state is attached and is read again at the end
        // of onCreate.
        val topbarSession = topbarViewHolder
            .createSession(lifecycleScope)

        topbarViewModel.observeTopBar(TopBarViewModel.TopBarInput())
            .flow
            .onEach { topbarViewHolder.attach(it) }
            .launchIn(lifecycleScope)

        // Whatever value the session emits, the activity finishes.
        topbarSession
            .flow
            .onEach { finish() }
            .launchIn(lifecycleScope)
    }
}
