package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.ChatNavigator
import app.navigation2.PaymentNavigator
import com.braredor.manager.UserSessionManager
import coordinator.BoardCoordinator

class SubscriptionNavigator(
    private val subscriptionRouter: ChatNavigator,
    private val paymentRouter: PaymentNavigator,
) : SubscriptionActions, BoardCoordinator {
    /**
     * Holds the UserSessionManager object itself, not a copy or a new instance.
     */
    private val subscriptionManager = UserSessionManager

    override fun completeSubscription(activity: FragmentActivity) {
        subscriptionManager.reviewRepository
    }

    /** The navigator keeps no screen: each road takes the activity it runs on. */
    override fun bind(activity: FragmentActivity) {}
}
