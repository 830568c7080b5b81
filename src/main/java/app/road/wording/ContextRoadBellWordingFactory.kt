/*
 * Resolves the bell notification wording for each chat status from Android string resources
 * through the application context. Each status has its own title and subtitle resources, and every
 * branch shares the same button label resource. The Chat status also splits on the role type.
 */
package app.road.wording

import android.content.Context
import app.account.RoleType
import app.dialog7.DialogAction.ChatStatus
import app.res3.ResourceIds

/**
 * Implements getWording for the base factory, which calls it from createBellNotification.
 */
class ContextRoadBellWordingFactory(private val appContext: Context) : RoadBellWordingFactory() {

    /**
     * The status is checked in order with equality comparisons. The first matching branch builds
     * the wording by reading three strings from the context at call time.
     */
    override fun getWording(
        road: ChatStatus,
        roleType: RoleType
    ): Wording {
        // Only AskPelsavex, BabysitterApplied, NoContact, ParentPostedAd and Chat have wording.
        // Any other status falls through to the final throw.
        return if (road == ChatStatus.AskPelsavex) {
            // AskPelsavex reads its own title and subtitle plus the shared button label.
            Wording(
                contentTitleText = appContext.getString(ResourceIds.bellAskPelsavexTitle),
                contentSubtitleText = appContext.getString(ResourceIds.bellAskPelsavexSubtitle),
                contentButtonText = appContext.getString(ResourceIds.bellButton)
            )
        } else if (road == ChatStatus.BabysitterApplied) {
            Wording(
                contentTitleText = appContext.getString(ResourceIds.bellBabysitterAppliedTitle),
                contentSubtitleText = appContext.getString(ResourceIds.bellBabysitterAppliedSubtitle),
                contentButtonText = appContext.getString(ResourceIds.bellButton)
            )
        } else if (road == ChatStatus.NoContact) {
            Wording(
                contentTitleText = appContext.getString(ResourceIds.bellNoContactTitle),
                contentSubtitleText = appContext.getString(ResourceIds.bellNoContactSubtitle),
                contentButtonText = appContext.getString(ResourceIds.bellButton)
            )
        } else if (road == ChatStatus.ParentPostedAd) {
            Wording(
                contentTitleText = appContext.getString(ResourceIds.bellParentPostedAdTitle),
                contentSubtitleText = appContext.getString(ResourceIds.bellParentPostedAdSubtitle),
                contentButtonText = appContext.getString(ResourceIds.bellButton)
            )
        } else if (road == ChatStatus.Chat) {
            // The chat wording depends on the user's role
            if (roleType == RoleType.Parent) {
                // A Parent gets the parent chat title and subtitle.
                Wording(
                    contentTitleText = appContext.getString(ResourceIds.bellChatParentTitle),
                    contentSubtitleText = appContext.getString(ResourceIds.bellChatParentSubtitle),
                    contentButtonText = appContext.getString(ResourceIds.bellButton)
                )
            } else if (roleType == RoleType.Babysitter || roleType == RoleType.Unknown) {
                // Unknown is grouped with Babysitter, so a role that maps to Unknown reads the
                // babysitter chat title and subtitle.
                Wording(
                    contentTitleText = appContext.getString(ResourceIds.bellChatBabysitterTitle),
                    contentSubtitleText = appContext.getString(ResourceIds.bellChatBabysitterSubtitle),
                    contentButtonText = appContext.getString(ResourceIds.bellButton)
                )
            } else {
                // A role type other than Parent, Babysitter or Unknown reaches this throw even
                // though the status is Chat.
                throw NoWhenBranchMatchedException()
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
