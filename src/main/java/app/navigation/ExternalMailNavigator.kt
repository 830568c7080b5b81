/*
 * Builds contact-mail data from platform info and the current user's role and id, then shows the
 * mail contact dialog on the given layout.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.navigation2.MailContactNavigator
import platform.PlatformInfo
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager

class ExternalMailNavigator(
    private val externalMailRouter: MailContactNavigator,
    private val platformInfo: PlatformInfo,
    private val roleManager: UserRoleManager,
    private val basicManager: UserBasicManager
) : ExternalMailActions {

    override fun openContactMail(activity: FragmentActivity, snackLayout: ViewGroup) {
        // A missing user id is sent as -1 rather than null. The role is whatever roleManager holds
        // at call time.
        val data = MailContactNavigator.MailContactData(
            platformInfo = platformInfo,
            role = roleManager.currentUser,
            userId = basicManager.userId ?: -1
        )
        externalMailRouter.showMailContactDialog(activity, snackLayout, data)
    }
}
