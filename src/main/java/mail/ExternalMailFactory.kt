/*
 * Builds a MailRoleLauncher from a mail contact navigator, platform info and the user role and
 * basic managers, passed through in that order. Each create call makes a new launcher.
 */
package mail

import app.navigation.MailRoleLauncher
import app.navigation2.MailContactNavigator
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserRoleManager
import platform.PlatformInfo

class ExternalMailFactory {

    // region Creation
    fun create(
        externalMailRouter: MailContactNavigator,
        platformInfo: PlatformInfo,
        roleManager: UserRoleManager,
        basicManager: UserBasicManager
    ): MailRoleLauncher {
        return MailRoleLauncher(externalMailRouter, platformInfo, roleManager, basicManager)
    }
    // endregion
}
