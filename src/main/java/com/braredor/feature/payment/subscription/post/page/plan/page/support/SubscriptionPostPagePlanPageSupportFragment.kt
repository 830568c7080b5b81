package com.braredor.feature.payment.subscription.post.page.plan.page.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.braredor.util.resettable.createResettableManager
import paymentres.R

class SubscriptionPostPagePlanPageSupportFragment : Fragment() {
    private val resettable = createResettableManager()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_subscription_post_page_plan_page_support, container, false)
        // Clears every value registered with this manager before the new view is returned, so
        // nothing built for an earlier view carries over.
        resettable.resetAll()
        return view
    }

    companion object Factory {
        fun newInstance(): SubscriptionPostPagePlanPageSupportFragment {
            return SubscriptionPostPagePlanPageSupportFragment()
        }
    }
}
