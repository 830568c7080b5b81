package analytics

/**
 * Screen hits for review pages. Names are fixed per object, and each object has null metadata and
 * no user.
 */
sealed class ReviewScreen(override val name: String) : Analytics {

    override val metadata: Map<String, Any>? = null
    override val hitType: Analytics.AnalyticsHitType = Analytics.AnalyticsHitType.ScreenHitType
    override val user: Analytics.AnalyticsUser?
        get() = null

    object RateTooOldScreen : ReviewScreen("review.rate.too.old")
    object AppInvitationScreen : ReviewScreen("review.app.invitation")
    object GoodInvitationScreen : ReviewScreen("review.app.invitation.good")
    object BadInvitationScreen : ReviewScreen("review.app.invitation.bad")
    object ListMeScreen : ReviewScreen("review.list.me")
    object ListOtherScreen : ReviewScreen("review.list.other")
    object UserReviewScreen : ReviewScreen("review.user")

    /**
     * Empty, but it gives extensions a ReviewScreen.Companion receiver.
     */
    companion object {}

    override fun toString(): String =
        "ReviewAnalytics.Screen(hitType=$hitType, name='$name', metadata=$metadata, user=$user)"
}
