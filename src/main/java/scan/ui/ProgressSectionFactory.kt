/*
 * Supplies the user-section title as a progress message that includes the total.
 */
package scan.ui

import android.content.Context
import resources.StringIds
import community.CommunityRepository as UserDataUIFactory

class ProgressSectionFactory(
    private val appContext: Context,
    userDataUIFactory: UserDataUIFactory,
) : UsersSectionFactory(userDataUIFactory) {

    override fun getSectionTitle(usersTotal: Int): String {
        // The argument is built with a leading space and a trailing percent sign; for example, 42
        // gives " 42 %".
        return appContext.getString(StringIds.scanProgressTitle, " $usersTotal %")
    }
}
