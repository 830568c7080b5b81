/*
 * Supplies the badge dialog's text from Android string resources. Three when blocks, each with no
 * else branch, map every profile state to a title, a parent description and a babysitter
 * description resource id. The role then picks which description is used. Update has no
 * description in either set, so its subtitle stays null and the base builder shows an empty
 * string.
 */
package badge.wording

import android.content.Context
import app.account.ProfileState
import app.account.RoleType
import app.res3.ResourceIds
import com.braredor.kmm.client.user.UserRoleManager

class RoleBadgeCardBuilder(
    private val appContext: Context,
    userRoleManager: UserRoleManager
) : BadgeCardBuilder(userRoleManager) {

    override fun wordingFor(badgeType: ProfileState, roleType: RoleType): Wording {
        // Every state has a title, so this id is a plain Int and never null.
        val title: Int = when (badgeType) {
            is ProfileState.CompleteProfile -> ResourceIds.badgeProfileTitle
            is ProfileState.ContactVerified -> ResourceIds.badgeContactTitle
            is ProfileState.Rescue -> ResourceIds.badgeRescueTitle
            is ProfileState.Chart -> ResourceIds.badgeChartTitle
            is ProfileState.Update -> ResourceIds.badgeUpdateTitle
            is ProfileState.GoldenBabysitter -> ResourceIds.badgeGoldTitle
        }

        // The null branch for Update makes this value and the next one nullable Ints.
        val parentDescriptionText = when (badgeType) {
            is ProfileState.CompleteProfile -> ResourceIds.badgeProfileParentDescription
            is ProfileState.ContactVerified -> ResourceIds.badgeContactParentDescription
            is ProfileState.Rescue -> ResourceIds.badgeRescueParentDescription
            is ProfileState.Chart -> ResourceIds.badgeChartParentDescription
            is ProfileState.Update -> null
            is ProfileState.GoldenBabysitter -> ResourceIds.badgeGoldParentDescription
        }

        val babysitterDescriptionText = when (badgeType) {
            is ProfileState.CompleteProfile -> ResourceIds.badgeProfileBabysitterDescription
            is ProfileState.ContactVerified -> ResourceIds.badgeContactBabysitterDescription
            is ProfileState.Rescue -> ResourceIds.badgeRescueBabysitterDescription
            is ProfileState.Chart -> ResourceIds.badgeChartBabysitterDescription
            is ProfileState.Update -> null
            is ProfileState.GoldenBabysitter -> ResourceIds.badgeGoldBabysitterDescription
        }

        // Babysitters get their own description; every other role sees the default one
        val description = when (roleType) {
            RoleType.Babysitter -> babysitterDescriptionText
            RoleType.Parent, RoleType.Unknown -> parentDescriptionText
        }

        // getString runs only on a non-null id via let. For example, Update with any role gives
        // subtitleText null. The close text is the same resource for every badge.
        return Wording(
            titleText = appContext.getString(title),
            subtitleText = description?.let(appContext::getString),
            closeText = appContext.getString(ResourceIds.badgeClose)
        )
    }
}
