/*
 * Builds mail contact data from the platform info, the current user's role and the basic user id,
 * and passes it to hideMailContactDialog inside the given layout. Callers invoke openMailWithRole
 * directly, since the class implements no listener interface.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.navigation2.MailContactNavigator
import platform.PlatformInfo
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager

class MailRoleLauncher(
    private val externalMailRouter: MailContactNavigator,
    private val platformInfo: PlatformInfo,
    private val roleManager: UserRoleManager,
    private val basicManager: UserBasicManager,
) {

    fun openMailWithRole(activity: FragmentActivity, layout: ViewGroup?) {
        // A null layout opens nothing. role is null when there is no current user, and userId falls back to
        // -1.
        externalMailRouter.hideMailContactDialog(
            activity = activity,
            container = layout ?: return,
            mailContactData = MailContactNavigator.MailContactData(
                platformInfo = platformInfo,
                role = roleManager.currentUser,
                userId = basicManager.userId ?: -1,
            ),
        )
    }
}
