/*
 * Shows a retry prompt for confirming the subscription whose id is passed in the fragment
 * arguments, and closes itself once the shared view model reports success. The id is stored by
 * newInstance and read back in onCreate. onViewCreated then binds the view holder to the view
 * model's status, wires the retry button and observes the status. The view model is scoped to the
 * host activity, so this dialog reads the same status as other users of that activity's instance.
 * A zero id closes the dialog at once.
 */
package com.braredor.ui.subscription

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.di.AppComponent
import com.braredor.domain.viewmodel.SubscriptionPlansViewModel
import com.braredor.manager.analytics.tracking.AnalyticsTracker
import analytics.SubscriptionAnalytics
import com.braredor.model.api.ResourceStatus
import com.braredor.res.LayoutRes
import com.braredor.ui.widget.TransparentDialogFragment
import javax.inject.Inject

class SubscriptionConfirmationRetryDialog : TransparentDialogFragment() {

    companion object {
        private const val RETRY_SUBSCRIPTION = "subscription_retry_subscription"

        /**
         * Putting the id in the arguments Bundle rather than a field lets it survive the fragment
         * being recreated, since onCreate reads it back from there.
         */
        fun newInstance(subscriptionId: Int): SubscriptionConfirmationRetryDialog =
            SubscriptionConfirmationRetryDialog().apply {
                arguments = Bundle().apply {
                    putInt(RETRY_SUBSCRIPTION, subscriptionId)
                }
            }
    }

    @field:[Inject]
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Zero means there is nothing to retry: getInt returns 0 when the key is absent, and
     * onViewCreated dismisses on 0.
     */
    var retrySubscriptionId = 0
        private set

    override val analyticsScreen: analytics.Analytics = SubscriptionAnalytics.SubscriptionDialogConfirmationScreen

    override val layoutResId = LayoutRes.dialog_subscription_confirmation_retry

    /**
     * Scoped to the activity, not this fragment, so success set by a retry is seen by every holder
     * of that activity's instance.
     */
    private val viewModel: SubscriptionPlansViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(SubscriptionPlansViewModel::class.java)
    }

    /**
     * view!! requires first access after the view exists; the first use is in onViewCreated.
     */
    private val viewHolder: SubscriptionConfirmationRetryViewHolder by lazy {
        SubscriptionConfirmationRetryViewHolder.Default(view!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first because mViewModelFactory is lateinit and the view model
        // delegate reads it.
        AppComponent.get(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            retrySubscriptionId = it.getInt(RETRY_SUBSCRIPTION)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With back ignored, the dialog leaves the screen only on SUCCESS or a zero id.
        return object : Dialog(requireActivity(), theme) {
            // Back presses are ignored
            override fun onBackPressed() = Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (retrySubscriptionId != 0) {
            viewHolder.bind(viewModel.status, this)
            viewHolder.button.setOnClickListener { viewModel.retry(retrySubscriptionId) }
            // Any status other than SUCCESS, such as a failed retry, keeps the dialog open so the
            // button can be pressed again.
            viewModel.status.observe(viewLifecycleOwner) {
                when (it) {
                    ResourceStatus.SUCCESS -> dismissAllowingStateLoss()
                    else -> Unit
                }
            }
            // Empty listeners consume the clicks
            saveCta.setOnClickListener {}
            descriptionReviewTextView?.setOnClickListener {}
        } else {
            // This variant does not throw if the state has already been saved.
            dismissAllowingStateLoss()
        }
    }
}
