/*
 * Supplies the subscription post pager with its fragments; their count and order depend on a
 * settled flag set from page data.
 */
package subscriptionpage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.braredor.feature.payment.subscription.post.page.message.SubscriptionPostPageMessageFragment
import com.braredor.feature.payment.subscription.post.page.plan.SubscriptionPostPagePlanFragment
import com.braredor.ui.subscription.post.SubscriptionPostSettleFragment

class SubscriptionPostPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var settled: Boolean? = null

    fun setSettled(settled: Boolean?) {
        this.settled = settled
    }

    /**
     * With settled false, adapter positions shift by one: position 1 maps to step 2 and creates
     * SubscriptionPostSettleFragment.newInstance(1), so the fragment gets the adapter position,
     * not the step.
     */
    override fun getItem(position: Int): Fragment {
        val settledState = settled ?: throw IllegalStateException("End of adapter reach ${javaClass.simpleName}")
        // When not settled, the message page is skipped
        val stepPosition = if (settledState) position else position +1
        return when(stepPosition) {
            0 -> SubscriptionPostPageMessageFragment.newInstance()
            1 -> SubscriptionPostPagePlanFragment.newInstance(position)
            2 -> SubscriptionPostSettleFragment.newInstance(position)
            else -> throw IllegalStateException("End of adapter reach ${javaClass.simpleName}")
        }
    }

    /**
     * A null settled means no pages, so the pager does not ask getItem for a page before
     * setSettled runs.
     */
    override fun getCount(): Int {
        val settledState = settled
        return when(settledState) {
            null -> 0
            true -> 3
            false -> 2
        }
    }

    private var lastPosition = -1

    companion object {
        const val MAX_PAGES: Int = 8
    }
}
