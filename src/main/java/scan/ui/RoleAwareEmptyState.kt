/*
 * Picks the empty-state texts based on the current user's role. Babysitters get their own title
 * and subtitle, while parents and unknown roles share another pair.
 */
package scan.ui

import android.content.Context
import app.account.RoleType
import com.braredor.kmm.client.user.UserRoleManager
import resources.StringIds

class RoleAwareEmptyState(
    private val appContext: Context,
    private val userRoleManager: UserRoleManager
) : ScanEmptyState() {
    /**
     * Reads the role and loads fresh strings on each access, so each read may reflect a role
     * change.
     */
    override val wording: Wording
        get() = when (userRoleManager.roleType) {
            RoleType.Babysitter -> Wording(
                emptyTitleText = appContext.getString(StringIds.scanEmptyTitleBabysitter),
                emptySubtitleText = appContext.getString(StringIds.scanEmptySubtitleBabysitter),
                emptyButton = appContext.getString(StringIds.scanEmptyButton),
            )
            // A user with no known role gets the parent texts. The button text is the same for every role.
            RoleType.Parent, RoleType.Unknown -> Wording(
                emptyTitleText = appContext.getString(StringIds.scanEmptyTitleParent),
                emptySubtitleText = appContext.getString(StringIds.scanEmptySubtitleParent),
                emptyButton = appContext.getString(StringIds.scanEmptyButton),
            )
        }
}
