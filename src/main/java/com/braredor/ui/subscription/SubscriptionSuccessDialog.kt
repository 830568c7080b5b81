/*
 * Shows a confirmation dialog after a subscription purchase, with a subtitle built from the plan's
 * interval count, a period word and the renewal date. Two activity-scoped view models come from an
 * injected factory: one publishes the subscription state that the dialog observes, and the other
 * is asked to refresh it. The factory must be injected in onCreate before onViewCreated first
 * reads either lazy view model. The observer is attached before the refresh so that the new state
 * reaches the subtitle.
 */
package com.braredor.ui.subscription

import a00.Layout
import app.model.Subscription
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.model.viewmodel.subscription.success.SubscriptionStateViewModel
import com.braredor.model.viewmodel.subscription.success.SubscriptionSuccessViewModel
import com.braredor.ui.widget.TransparentDialogFragment
import k5.StringIds
import app.util.extensions.Duration
import app.util.extensions.formatStatusDate
import app.util.extensions.toDuration
import analytics.Analytics
import analytics.SubscriptionAnalytics
import app.di20.PaymentComponentHolder as ComponentHolderS

class SubscriptionSuccessDialog : TransparentDialogFragment() {
    override val analyticsScreen: Analytics = SubscriptionAnalytics.SubscriptionDialogConfirmationScreen
    override val layoutResId = Layout.dialog_subscription_success

    /**
     * Set by injection in onCreate; because it is lateinit, reading either view model before then
     * throws.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance;
     * activity!! throws if the dialog is detached.
     */
    private val successViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(
            SubscriptionSuccessViewModel::class.java
        )
    }
    private val subscriptionViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(
            SubscriptionStateViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so that the factory is ready before any later callback builds a
        // view model.
        ComponentHolderS.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscriptionViewModel.state.observe(viewLifecycleOwner) {
            updateMessage(it)
        }
        // Refreshes only when arguments exist, once the state above listens (the subscription
        // flow keeps no past results). newInstance always sets them, and the stored int is never read here.
        arguments?.let {
            successViewModel.refreshSubscription()
        }
    }

    private fun updateMessage(subscription: Subscription?) {
        if (subscription == null) return

        // A missing plan gives a count of 0 and, through the null branch below, the default period
        // word.
        val intervalCount = subscription.plan?.intervalCount ?: 0
        // Example: an intervalCount of 3 with a Duration.Months result gives the arguments "3",
        // the months period string and the formatted date.
        val subscriptionPeriod = when (val duration = subscription.plan?.toDuration()) {
            Duration.SingleDay -> getString(StringIds.subscription_period_day)
            is Duration.Days -> getString(StringIds.subscription_period_days)
            Duration.SingleMonth -> getString(StringIds.subscription_period_month)
            is Duration.Months -> getString(StringIds.subscription_period_months)
            Duration.SingleYear -> getString(StringIds.subscription_period_year)
            is Duration.Years -> getString(StringIds.subscription_period_years)
            null -> getString(StringIds.subscription_period_default)
        }
        val renewDate = subscription.formatStatusDate()
        // The safe call skips the update when subtitleTextView is null.
        subtitleTextView?.text = getString(
            StringIds.subscription_success_message,
            intervalCount.toString(),
            subscriptionPeriod,
            renewDate
        )
    }

    companion object {
        /**
         * Only dialogs built here carry arguments, so a dialog made with the plain constructor
         * never refreshes.
         */
        fun newInstance(subscription: Int): SubscriptionSuccessDialog {
            val fragment = SubscriptionSuccessDialog()
            val args = Bundle()
            args.putInt("subscription_success_subscription", subscription)
            fragment.arguments = args
            return fragment
        }
    }

}
