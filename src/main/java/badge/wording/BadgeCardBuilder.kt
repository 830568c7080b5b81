/*
 * Turns a badge-details dialog action into dialog data. The action's profile state picks the image
 * here. The text comes from the subclass's wordingFor, which gets that state and the current role
 * from the role manager. Subclasses supply only the wording, while image choice and dialog
 * assembly stay in this class.
 */
package badge.wording

import app.account.ProfileState
import app.account.RoleType
import dialog2.DialogData
import app.dialog7.DialogAction
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.Illustration

abstract class BadgeCardBuilder(
    private val userRoleManager: UserRoleManager
) {

    fun buildCard(road: DialogAction.BadgeDetailsDialog): DialogData {
        val profileState = road.badgeType

        val wording = wordingFor(
            profileState,
            userRoleManager.roleType
        )
        // This when has no else branch, so it must cover every ProfileState subtype. A new state
        // needs a branch here and in wordingFor. Update shows an icon, while every other state
        // shows a badge illustration.
        val image = when (profileState) {
            is ProfileState.Chart -> Illustration.ILLU_BADGE_CHART_ANY
            is ProfileState.CompleteProfile -> Illustration.ILLU_BADGE_PROFILE_ANY
            is ProfileState.ContactVerified -> Illustration.ILLU_BADGE_CONTACT_ANY
            is ProfileState.GoldenBabysitter -> Illustration.ILLU_BADGE_GOLD_ANY
            is ProfileState.Rescue -> Illustration.ILLU_BADGE_RESCUE_ANY
            is ProfileState.Update -> Icon.IC_BBS_WO_HAND
        }

        // A null subtitle becomes an empty string, so DialogData always gets text.
        return DialogData(
            image = image,
            titleText = wording.titleText,
            subtitleText = wording.subtitleText.orEmpty(),
            closeButton = ButtonState.NormalButtonState(wording.closeText)
        )
    }

    abstract fun wordingFor(
        badgeType: ProfileState,
        roleType: RoleType
    ): Wording

    /**
     * subtitleText is nullable because a badge may have no description.
     */
    data class Wording(
        val titleText: String,
        val subtitleText: String?,
        val closeText: String,
    )
}
