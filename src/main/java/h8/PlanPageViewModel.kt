/*
 * Holds the given plan page factory in a ViewModel and exposes it as planInput.
 */
package h8

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.PlanPageSource
import com.braredor.kmm.feature.payment.subscription.post.page.plan.page.SubscriptionPlanPageFactory

/**
 * Data holder for subscription plan page
 */
class PlanPageViewModel(
    pageFactory: SubscriptionPlanPageFactory
) : ViewModel(), PlanPageSource {

    /**
     * Set once at construction and never reassigned afterwards.
     */
    override val planInput: SubscriptionPlanPageFactory = pageFactory
}
