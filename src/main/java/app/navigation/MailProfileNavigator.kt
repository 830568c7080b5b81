/*
 * Maps profile screen events to routers. A toggle opens the FAQ or the profile screen. A selection
 * binds a mail contact view into the snackbar container. A share channel change starts social
 * login. No state is kept, so each callback acts on its own arguments alone.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.model.Role
import app.navigation2.MailContactNavigator
import app.navigation2.ProfileNavigator
import platform.PlatformInfo
import com.braredor.kmm.client.user.UserRoleManager

class MailProfileNavigator(
    private val externalMailRouter: MailContactNavigator,
    private val profileRouter: ProfileNavigator,
    private val platformInfo: PlatformInfo,
    private val roleManager: UserRoleManager,
) : ToggleListener {

    override fun onToggle(activity: FragmentActivity, enabled: Boolean?) {
        when (enabled) {
            // A null toggle value opens neither screen.
            null -> return
            true -> profileRouter.startFaqActivity(activity)
            false -> profileRouter.startProfileActivity(activity)
        }
    }

    override fun onSelect(activity: FragmentActivity, snackLayout: ViewGroup, userId: Int, role: Role?) {
        // The current user's role from UserRoleManager takes priority. The role passed in is used
        // only when there is no current user.
        externalMailRouter.bindMailContact(
            activity = activity,
            container = snackLayout,
            mailContactData = MailContactNavigator.MailContactData(
                platformInfo = platformInfo,
                role = roleManager.currentUser ?: role,
                userId = userId,
            ),
        )
    }

    override fun onChange(activity: FragmentActivity, channel: ProfileNavigator.ShareChannel?) {
        // A null channel starts no login screen.
        if (channel != null) {
            profileRouter.startSocialLoginActivity(activity, channel)
        }
    }
}
