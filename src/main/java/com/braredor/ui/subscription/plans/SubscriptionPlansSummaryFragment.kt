/*
 * Shows the summary page of the subscription plans flow, where the network, profiles, payment and
 * support rows each forward a click as a SubscriptionActions value to a
 * SubscriptionPlansViewModel. The view model comes from the activity's scope through the injected
 * factory, so every fragment of that activity asking for the same class gets the same instance.
 * Injection runs in onCreateView, before any click can read the view model.
 */
package com.braredor.ui.subscription.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.data.subscription.SubscriptionPlansViewModel
import com.braredor.di.AppComponent
import com.braredor.res.LayoutRes
import com.braredor.res.ViewIds
import com.braredor.ui.subscription.SubscriptionActions
import com.braredor.ui.util.ViewUtils
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.delegate.ViewTracker
import javax.inject.Inject

class SubscriptionPlansSummaryFragment : Fragment() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private val viewTracker: ViewTracker = ViewDelegates.createTracker()

    /**
     * Each row is looked up through ViewUtils.findView and bound to the shared view tracker.
     */
    private val networkTextView: TextView? by ViewDelegates.bindView(viewTracker) {
        ViewUtils.findView<TextView>(this, ViewIds.text_network)
    }
    private val profilesTextView: TextView? by ViewDelegates.bindView(viewTracker) {
        ViewUtils.findView<TextView>(this, ViewIds.text_profiles)
    }
    private val paymentTextView: TextView? by ViewDelegates.bindView(viewTracker) {
        ViewUtils.findView<TextView>(this, ViewIds.text_payment)
    }
    private val supportTextView: TextView? by ViewDelegates.bindView(viewTracker) {
        ViewUtils.findView<TextView>(this, ViewIds.text_support)
    }

    /**
     * Built on first access, which is the first click, so it needs the factory injected and an
     * attached fragment; activity!! throws otherwise.
     */
    private val viewModel: SubscriptionPlansViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(SubscriptionPlansViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs on every view creation, so the factory is injected again when the view is
        // recreated.
        AppComponent.get(context!!).inject(this)
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater
            .inflate(LayoutRes.fragment_subscription_plans_summary, container, false)

        viewTracker.reset()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A row whose lookup returns null gets no listener, through the safe call.
        networkTextView?.setOnClickListener {
            viewModel.onAction(SubscriptionActions.Network)
        }
        profilesTextView?.setOnClickListener {
            viewModel.onAction(SubscriptionActions.Profiles)
        }
        paymentTextView?.setOnClickListener {
            viewModel.onAction(SubscriptionActions.Payment)
        }
        supportTextView?.setOnClickListener {
            viewModel.onAction(SubscriptionActions.Support)
        }
    }

    companion object Factory {
        fun create(): SubscriptionPlansSummaryFragment {
            return SubscriptionPlansSummaryFragment()
        }
    }

}
