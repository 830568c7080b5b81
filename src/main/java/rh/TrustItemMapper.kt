/*
 * Turns a user's badge trust data into the trust row of the details lists, or null when the row is
 * not shown. map returns null for missing badge data, a null or zero level, or a Parent or Unknown
 * role. Otherwise it right-aligns the level text, asks the subclass for the chip text through
 * getTrustText, and walks the badges to set the visibility and dialog of five badge images. A
 * later badge of the same kind overwrites an earlier one.
 */
package rh

import app.account.ProfileState
import app.account.RoleType
import app.dialog7.DialogAction.BadgeDetailsDialog
import app.dialog7.DialogAction.TrustUserDialogTag
import app.model.Badge
import app.model.BadgeTrust
import app.model.InfoList
import app.model.Role
import app.model.User
import app.relation.RelationFactory
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.visibilityOf

abstract class TrustItemMapper {

    /**
     * Subclasses supply the chip text for a level. A null result becomes a null badgesText.
     */
    abstract fun getTrustText(level: Int): String?

    /**
     * Builds the trust item from the user's badges, or null when nothing is to be shown.
     */
    fun map(
        currentUser: User?,
        userRole: Role?,
        badgeTrust: BadgeTrust?,
        myTrustedCategory: InfoList?,
        trustCategory: InfoList?,
        displayedUser: User?
    ): DetailsUserItemTrustDataUI? {
        badgeTrust ?: return null

        val trustLevel = badgeTrust.current
        if (trustLevel == null || trustLevel == 0) {
            return null
        }

        val roleType = RoleType.fromRole(userRole)
        // Babysitter and all other roles fall through and produce the item.
        if (roleType == RoleType.Parent || roleType == RoleType.Unknown) {
            return null
        } else if (roleType == RoleType.Babysitter) {
            //nothing
        } else {
            //nothing
        }
        // On one's own profile, myTrustedCategory is dropped, so only trustCategory's count sets
        // the padding width.
        val countToInspect = if (currentUser?.id == displayedUser?.id) null else myTrustedCategory
        val wholeTrustText = trustLevel.toString()
        // The padding is the count width minus the level width. If the first call gives 4 and the
        // second gives 1, level 7 becomes three spaces followed by 7.
        val padding = RelationFactory.maxDigits(
            countToInspect?.totalCount,
            trustCategory?.totalCount
        ) - RelationFactory.maxDigits(trustLevel)
        // The clamp avoids a negative count, which repeat rejects with IllegalArgumentException.
        val durationTrustText = " ".repeat(padding.coerceAtLeast(0)) + wholeTrustText
        val trustChipText = getTrustText(trustLevel)

        // Badges missing from the list keep these hidden images and null dialogs.
        var profileImageVisibility = Display.HIDDEN
        var contactImageVisibility = Display.HIDDEN
        var chartImageVisibility = Display.HIDDEN
        var goldImageIdVisibility = Display.HIDDEN
        var rescueImageIdVisibility = Display.HIDDEN
        var profileDetailsDialog: BadgeDetailsDialog? = null
        var contactDetailsDialog: BadgeDetailsDialog? = null
        var rescueDetailsDialog: BadgeDetailsDialog? = null
        var goldDetailsDialog: BadgeDetailsDialog? = null
        var chartDetailsDialog: BadgeDetailsDialog? = null

        // A null badge list skips the loop, so the item still appears with every image hidden.
        badgeTrust.badges?.forEach {
            val stateHdl = ProfileState.stateOf(it as Badge?)
            when (stateHdl) {
                is ProfileState.Chart -> {
                    chartImageVisibility = visibilityOf(stateHdl.isComplete)
                    // The dialog is set even when the badge is incomplete and its image is hidden.
                    chartDetailsDialog = BadgeDetailsDialog(stateHdl)
                }

                is ProfileState.CompleteProfile -> {
                    profileImageVisibility = visibilityOf(stateHdl.isComplete)
                    profileDetailsDialog = BadgeDetailsDialog(stateHdl)
                }

                is ProfileState.ContactVerified -> {
                    contactImageVisibility = visibilityOf(stateHdl.isComplete)
                    contactDetailsDialog = BadgeDetailsDialog(stateHdl)
                }

                is ProfileState.GoldenBabysitter -> {
                    goldImageIdVisibility = visibilityOf(stateHdl.isComplete)
                    goldDetailsDialog = BadgeDetailsDialog(stateHdl)
                }

                is ProfileState.Rescue -> {
                    rescueImageIdVisibility = visibilityOf(stateHdl.isComplete)
                    rescueDetailsDialog = BadgeDetailsDialog(stateHdl)
                }

                is ProfileState.Update -> {
                    //currently no display for uodate badge
                }
            }
        }
        // Arguments are positional. layoutRoad gets id 0 when there is no current user.
        return DetailsUserItemTrustDataUI(
            durationTrustText,
            trustChipText,
            TrustUserDialogTag(currentUser?.id ?: 0),
            profileImageVisibility,
            profileDetailsDialog,
            contactImageVisibility,
            contactDetailsDialog,
            chartImageVisibility,
            chartDetailsDialog,
            goldImageIdVisibility,
            goldDetailsDialog,
            rescueImageIdVisibility,
            rescueDetailsDialog
        )
    }
}
