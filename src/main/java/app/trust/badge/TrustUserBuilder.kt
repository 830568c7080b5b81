/*
 * Builds the trust dialog model from a user's badges and role. buildTrustUser takes its texts from
 * the subclass through getWording, orders the badges by position and turns each one into a
 * ProfileState. Only complete states become buttons, each paired with a BadgeDetailsDialog action.
 * The subtitle depends on the role, and the close button always uses closeText.
 */
package app.trust.badge

import app.account.ProfileState
import app.account.RoleType
import app.dialog7.DialogAction
import app.model.Badge
import app.model.BadgeTrust
import app.model.Role
import com.braredor.kmm.feature.trust.user.TrustDialog
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.Illustration

abstract class TrustUserBuilder {

    /**
     * A null badgeTrust or a null badges list gives an empty button list instead of failing;
     * getWording is called once for each build.
     */
    fun buildTrustUser(
        badgeTrust: BadgeTrust?,
        role: Role?,
    ): TrustDialog {
        val wording = getWording()
        val roleType = RoleType.fromRole(role)

        // filterIsInstance drops nulls and non-Badge entries before sorting, so positions 3, 1, 2
        // come out as 1, 2, 3, and ties keep their input order because sortedWith is stable.
        val badges =
            badgeTrust?.badges?.filterIsInstance<Badge>()
                ?.sortedWith(SortOrderComparator())
                ?.map { ProfileState.stateOf(it) }
                .orEmpty()

        val title = wording.titleText
        val subTitle = when (roleType) {
            // Unknown roles share the parent subtitle.
            RoleType.Parent, RoleType.Unknown -> wording.subtitlePAText
            RoleType.Babysitter -> wording.subtitleBSText
        }
        // Only completed badges get a button; badges without a wording are skipped
        val buttons = badges
            .filter(ProfileState::isComplete)
            .mapNotNull { profileState ->
                buildButton(profileState, wording)
            }

        val button = ButtonState.NormalButtonState(
            text = wording.closeText
        )

        return TrustDialog(
            icon = Icon.IC_BBS_WT_HAND,
            titleText = title,
            subtitleText = subTitle,
            buttonList = buttons,
            closeButton = button
        )
    }

    private fun buildButton(
        profileState: ProfileState,
        wording: Wording
    ): Pair<ButtonState.NormalButtonState, DialogAction>? {
        // Update states return null here, so they never produce a button, even when complete.
        val text = when (profileState) {
            is ProfileState.Chart -> wording.chartText
            is ProfileState.CompleteProfile -> wording.profileText
            is ProfileState.ContactVerified -> wording.contactText
            is ProfileState.GoldenBabysitter -> wording.goldText
            is ProfileState.Rescue -> wording.rescueText
            is ProfileState.Update -> return null
        }
        // This when repeats the cases of the text mapping above; both must cover the same states
        // so each button's text and image stay matched.
        val illustration = when (profileState) {
            is ProfileState.Chart -> Illustration.ILLU_BADGE_CHART_ANY
            is ProfileState.CompleteProfile -> Illustration.ILLU_BADGE_PROFILE_ANY
            is ProfileState.ContactVerified -> Illustration.ILLU_BADGE_CONTACT_ANY
            is ProfileState.GoldenBabysitter -> Illustration.ILLU_BADGE_GOLD_ANY
            is ProfileState.Rescue -> Illustration.ILLU_BADGE_RESCUE_ANY
            is ProfileState.Update -> return null
        }

        return ButtonState.NormalButtonState(
            text = text,
            image = illustration
        ) to DialogAction.BadgeDetailsDialog(profileState)
    }

    data class Wording(
        val titleText: String,
        val subtitlePAText: String,
        val subtitleBSText: String,
        val contactText: String,
        val profileText: String,
        val goldText: String,
        val chartText: String,
        val rescueText: String,
        val closeText: String,
    )

    abstract fun getWording(): Wording

    /**
     * Orders badges in ascending order by position and looks at nothing else.
     */
    private class SortOrderComparator: Comparator<Badge> {
        override fun compare(o1: Badge, o2: Badge): Int {
            return compareValues(o1.position, o2.position)
        }
    }
}
