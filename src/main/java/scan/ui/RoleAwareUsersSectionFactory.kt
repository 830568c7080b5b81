/*
 * Builds the users panel title from the total and the user's role. It chooses a single or many
 * form, then a babysitter or parent variant, and marks the count to be shown in bold.
 */
package scan.ui

import android.content.Context
import app.account.RoleType
import com.braredor.kmm.client.user.UserRoleManager
import resources.StringIds
import community.CommunityRepository as UserDataUIFactory

class RoleAwareUsersSectionFactory(
    private val appContext: Context,
    userDataUIFactory: UserDataUIFactory,
    private val userRoleManager: UserRoleManager
) : UsersWordingFactory(userDataUIFactory) {

    override fun getWording(usersTotal: Int): Wording {
        val countString = "$usersTotal"
        return Wording(
            titleText = if (usersTotal <= 1) {
                when (userRoleManager.roleType) {
                    RoleType.Babysitter -> appContext.getString(StringIds.scanUsersTitleSingleBabysitter, countString)
                    // A user with no known role shares the parent wording in both the single and many cases.
                    RoleType.Parent, RoleType.Unknown -> appContext.getString(StringIds.scanUsersTitleSingleParent, countString)
                }
            } else {
                when (userRoleManager.roleType) {
                    RoleType.Babysitter -> appContext.getString(StringIds.scanUsersTitleManyBabysitter, countString)
                    RoleType.Parent, RoleType.Unknown -> appContext.getString(StringIds.scanUsersTitleManyParent, countString)
                }
            },
            titleBoldText = countString,
            buttonText = appContext.getString(StringIds.scanUsersButton),
        )
    }

}
