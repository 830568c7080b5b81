/*
 * Shows the current user's subscription details and actions, and routes those actions to
 * navigation, a terminate confirmation or a cancellation notice. onCreate takes the subscription
 * id from UserManager, using 0 when it is null. It loads that id into the subscription and details
 * view models. ActionsViewModel then turns the details' info into a result that carries content
 * state, cancellation and status streams. Success content fills the details and action view
 * holders. Their events go to the coordinator or to the terminate dialog, whose confirm button
 * calls terminate on the subscription view model.
 */
package com.braredor.ui.subscription.info

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.braredor.design.DrawableRes
import com.braredor.di.AppComponent
import com.braredor.domain.model.CancelResult
import com.braredor.domain.viewmodel.subscription.info.ActionsViewModel
import com.braredor.domain.viewmodel.subscription.info.DetailsViewModel
import com.braredor.domain.viewmodel.subscription.info.SubscriptionViewModel
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ActivityTracker
import com.braredor.manager.analytics.tracking.AnalyticsTracker
import com.braredor.manager.analytics.tracking.ScreenTracker
import com.braredor.manager.coordinator.subscription.SubscriptionCoordinator
import com.braredor.res.LayoutRes
import com.braredor.res.StringRes
import com.braredor.res.ViewIds
import com.braredor.ui.base.state.ContentState
import com.braredor.ui.subscription.info.action.SubscriptionInfoActionViewHolder
import com.braredor.ui.subscription.info.details.SubscriptionInfoDetailsViewHolder
import com.braredor.util.ObserverBinder
import com.braredor.util.delegate.bindView
import app.base.Snackbars as ToastHelper
import com.braredor.util.toolbar.ToolbarComponent
import javax.inject.Inject

class SubscriptionInfoActivity : AnalyticsActivity() {

    @field:[Inject]
    lateinit var coordinator: SubscriptionCoordinator

    @field:[Inject]
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override val analyticsScreen: analytics.Analytics = ActivityTracker.Default()

    private val subscriptionViewModel: SubscriptionViewModel by viewModels {
        mViewModelFactory
    }

    private val detailsViewModel: DetailsViewModel by viewModels { mViewModelFactory }

    private val actionsViewModel: ActionsViewModel by viewModels { mViewModelFactory }

    /**
     * One manager shared by all four bindView delegates below.
     */
    private val source = com.braredor.util.resettable.createResettableManager()

    /**
     * Looked up on first access, which must follow setContentView; both view holders below are
     * built on this layout.
     */
    private val rootLayout: CoordinatorLayout by bindView(source) {
        findViewById<CoordinatorLayout>(ViewIds.layout_root)
    }

    private val toolbarComponent: ToolbarComponent by bindView(source) {
        ToolbarComponent.Builder(this@SubscriptionInfoActivity)
    }

    private val detailsComponent: SubscriptionInfoDetailsViewHolder by bindView(source) {
        SubscriptionInfoDetailsViewHolder.Default(rootLayout)
    }

    private val actionComponent: SubscriptionInfoActionViewHolder by bindView(source) {
        SubscriptionInfoActionViewHolder.Default(rootLayout)
    }

    /**
     * Forwarded so the coordinator can handle results of screens it launched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        coordinator.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the factory is set before the viewModels delegates
        // are first read a few lines below.
        AppComponent.get(this).inject(this)
        super.onCreate(savedInstanceState)

        // A null id becomes 0, and both view models receive that same value.
        subscriptionViewModel.load(UserManager.subscriptionId ?: 0)
        detailsViewModel.subscriptionId = UserManager.subscriptionId ?: 0

        // Read before setContentView; obtaining it touches no views.
        val info = detailsViewModel.subscriptionInfo

        setContentView(LayoutRes.activity_info_subscription)

        toolbarComponent.setup(this, StringRes.subscription_info_navbar_title, DrawableRes.ic_back)

        // The returned object exposes the contentState, cancelled and status streams observed
        // below.
        val actionResult = actionsViewModel.bind(info, this)

        actionResult.contentState.observe(this) {
            if (it is ContentState.Success) {
                // Animates the layout changes that the bind calls below cause; non-Success states
                // leave the current content as it is.
                TransitionManager.beginDelayedTransition(rootLayout)
                it.data.forEach { item ->
                    when (item) {
                        is SubscriptionInfoItem.Details -> detailsComponent.bind(item)
                        is SubscriptionInfoItem.Action -> actionComponent.bind(item)
                        else -> Unit
                    }
                }
            }
        }

        // Reading events creates the action view holder on first use, which is safe here because
        // the content view is already set.
        with(actionComponent.events) {
            closeEvent.observe(this@SubscriptionInfoActivity) {
                // Null emissions are skipped, so only a non-null event closes the screen.
                if (it != null) {
                    coordinator.close(this@SubscriptionInfoActivity)
                }
            }

            // An item whose subscriptionId is null opens no dialog.
            terminateEvent.observe(this@SubscriptionInfoActivity) { item ->
                item?.subscriptionId?.let { showTerminateDialog(it) }
            }

            backEvent.observe(this@SubscriptionInfoActivity) {
                if (it != null) {
                    coordinator.back(this@SubscriptionInfoActivity)
                }
            }
        }

        actionResult.cancelled.observe(this) {
            if (it != null) {
                showCancelledToast(it)
            }
        }
        ObserverBinder.bind(actionResult.status, this, rootLayout)
    }

    /**
     * The negative button has a null listener, so it only closes the dialog; terminate runs only
     * from the positive button.
     */
    private fun showTerminateDialog(subscriptionId: Int) {
        AlertDialog.Builder(this)
            .apply {
                setTitle(StringRes.subscription_terminate_my_subscription_dialog_title)
                setMessage(StringRes.subscription_terminate_my_subscription_dialog_subtitle)
                setNegativeButton(StringRes.subscription_terminate_my_subscription_dialog_button_negative, null)
                setPositiveButton(
                    StringRes.subscription_terminate_my_subscription_dialog_button_positive,
                    DialogInterface.OnClickListener { _, _ -> subscriptionViewModel.terminate(subscriptionId) }
                )
            }.create().show()
    }

    private fun showCancelledToast(result: CancelResult) {
        // A null subscriptionId is tracked as 0; the snackbar is shown between the two tracking
        // calls.
        tracker track ScreenTracker.Cancelled(result.subscriptionId ?: 0)
        ToastHelper.show(rootLayout, getString(StringRes.main_toast_subscription_cancel))
        tracker track ActivityTracker.Cancelled()
    }

}
