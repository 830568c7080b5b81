/*
 * Supplies a description that depends on the user's role. The role is read from the role manager
 * on every access, and the matching string resource is then looked up.
 */
package app.role

import android.content.Context
import app.account.RoleType
import app.res3.ResourceIds
import com.braredor.kmm.client.user.UserRoleManager

class RoleTextProvider(
    private val appContext: Context,
    private val userRoleManager: UserRoleManager,
) : RoleTextBase() {
    override val description: String
        get() {
            return when (userRoleManager.roleType) {
                RoleType.Babysitter -> appContext.getString(ResourceIds.babysitterDescription)
                RoleType.Parent -> appContext.getString(ResourceIds.parentDescription)
                // An unknown role gives an empty string, with no resource lookup.
                RoleType.Unknown -> ""
            }
        }
}
