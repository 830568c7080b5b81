package com.braredor.ui.subscription

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.braredor.ui.subscription.plans.SubscriptionPlansNetworkFragment
import com.braredor.ui.subscription.plans.SubscriptionPlansPaymentFragment
import com.braredor.ui.subscription.plans.SubscriptionPlansProfilesFragment
import com.braredor.ui.subscription.plans.SubscriptionPlansSummaryFragment
import com.braredor.ui.subscription.plans.SubscriptionPlansSupportFragment
import com.braredor.ui.subscription.post.SubscriptionMessageFragment
import com.braredor.ui.subscription.post.SubscriptionPlansFragment
import com.braredor.ui.subscription.post.SubscriptionSettleFragment

/** SubscriptionActivity's pages: the message (with the welcome theme), the plans, the settle page. */
class SubscriptionPagerAdapter(fm: FragmentManager, private val showMessage: Boolean) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = if (showMessage) 3 else 2

    override fun getItem(position: Int): Fragment = when (if (showMessage) position else position + 1) {
        0 -> SubscriptionMessageFragment.create()
        1 -> SubscriptionPlansFragment.create()
        else -> SubscriptionSettleFragment.create()
    }
}

/** The plans page's description pager: the summary, then the pages SubscriptionActions name. */
class SubscriptionPlansAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 5

    override fun getItem(position: Int): Fragment = when (position) {
        1 -> SubscriptionPlansNetworkFragment.create()
        2 -> SubscriptionPlansProfilesFragment.create()
        3 -> SubscriptionPlansPaymentFragment.create()
        4 -> SubscriptionPlansSupportFragment.create()
        else -> SubscriptionPlansSummaryFragment.create()
    }
}

/** SubscriptionActivity's page transformer: the tagged pages fade while swiping. */
typealias SubscriptionCallbacksStub = FadePageTransformer
