/*
 * Shows a static network page of the subscription plans flow with no logic of its own:
 * onCreateView inflates a fixed layout and resets the view tracker, and the Factory companion
 * builds instances that carry no arguments.
 */
package com.braredor.ui.subscription.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.braredor.res.LayoutRes
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.delegate.ViewTracker

class SubscriptionPlansNetworkFragment : Fragment() {

    private val viewTracker: ViewTracker = ViewDelegates.createTracker()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With attachToRoot false, the container only supplies layout params; the fragment manager
        // attaches the view.
        val rootView = inflater
            .inflate(LayoutRes.fragment_subscription_plans_network, container, false)

        viewTracker.reset()
        return rootView
    }

    companion object Factory {
        fun create(): SubscriptionPlansNetworkFragment {
            return SubscriptionPlansNetworkFragment()
        }
    }

}
