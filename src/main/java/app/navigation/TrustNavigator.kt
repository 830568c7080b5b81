/*
 * Opens the KYC screen through the support router with the fixed value 883.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.SupportNavigator

class TrustNavigator(
    private val trustRouter: SupportNavigator
) : TrustActions {

    override fun openTrust(activity: FragmentActivity) {
        trustRouter.openKyc(activity, 883)
    }
}
