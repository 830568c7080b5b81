/*
 * Supplies the five subscription plan page fragments to a ViewPager through
 * FragmentStatePagerAdapter, which asks getItem for a fresh fragment by position when one is
 * needed and can destroy off-screen fragments while keeping their saved state.
 */
package h8

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.braredor.feature.payment.subscription.post.page.plan.page.intro.SubscriptionPostPagePlanPageIntroFragment
import com.braredor.feature.payment.subscription.post.page.plan.page.network.SubscriptionPostPagePlanPageNetworkFragment
import com.braredor.feature.payment.subscription.post.page.plan.page.payment.SubscriptionPostPagePlanPagePaymentFragment
import com.braredor.feature.payment.subscription.post.page.plan.page.profiles.SubscriptionPostPagePlanPageProfilesFragment
import com.braredor.feature.payment.subscription.post.page.plan.page.support.SubscriptionPostPagePlanPageSupportFragment

/**
 * Pager adapter
 */
class PlanPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Must match the positions handled in getItem, since any larger count would reach the throwing
     * branch.
     */
    override fun getCount() = 5

    /**
     * Positions run 0 to 4 in display order; for example, position 3 yields a new payment page
     * fragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SubscriptionPostPagePlanPageIntroFragment.newInstance()
        1 -> SubscriptionPostPagePlanPageNetworkFragment.newInstance()
        2 -> SubscriptionPostPagePlanPageProfilesFragment.newInstance()
        3 -> SubscriptionPostPagePlanPagePaymentFragment.newInstance()
        4 -> SubscriptionPostPagePlanPageSupportFragment.newInstance()
        else -> throw IllegalStateException("End of adapter reach ${PlanPagerAdapter::class.java.simpleName}")
    }

    companion object
}
