package app.util.extensions

/**
 * Type sealing the subscription status
 */
sealed class SubscriptionStatus {
    /**
     * A trialing status also maps to Active, through isActive.
     */
    object Active : SubscriptionStatus()
    object Canceled : SubscriptionStatus()
    object Ended : SubscriptionStatus()
}
