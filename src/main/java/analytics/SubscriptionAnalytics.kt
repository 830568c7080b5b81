/*
 * Screen hits for the subscription flow: renewal, confirmation, payment, plan, info and
 * unsubscription, termination and promo code screens. The sealed base fixes a screen hit type with
 * null metadata and user, so a caller only selects an object. Names are dot-separated paths under
 * subscription.
 */
package analytics

sealed class SubscriptionAnalytics(override val name: String) : Analytics {
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val metadata: Map<String, Any>? = null
    override val user: Analytics.AnalyticsUser? = null

    override fun toString(): String =
        "SubscriptionAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"

    object SubscriptionRenewalScreen : SubscriptionAnalytics("subscription.renewal")
    object SubscriptionDialogConfirmationScreen : SubscriptionAnalytics("subscription.dialog_confirmation")
    /**
     * The post screens here and below share the subscription.post prefix, so filtering on that
     * prefix catches all three.
     */
    object SubscriptionPostPaymentScreen : SubscriptionAnalytics("subscription.post.payment")
    object SubscriptionPostPlanScreen : SubscriptionAnalytics("subscription.post.plan")
    object SubscriptionInfoScreen : SubscriptionAnalytics("subscription.info")
    /**
     * Its name extends subscription.info with a dialog segment rather than starting a new path.
     */
    object SubscriptionInfoUnsubscriptionScreen : SubscriptionAnalytics("subscription.info.dialog_unsubscription")
    object SubscriptionPostLarmichetteScreen : SubscriptionAnalytics("subscription.post.larmichette")
    object SubscriptionDialogTerminateScreen : SubscriptionAnalytics("subscription.dialog_terminate")
    object SubscriptionPromoCodeScreen : SubscriptionAnalytics("subscription.promo_code")

    companion object
}
