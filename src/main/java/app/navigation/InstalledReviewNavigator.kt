/*
 * Handles home-view checks that depend on the user's role and on the update state reported by the
 * update renderer.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.account.RoleType
import app.navigation2.SybebexNavigator
import app.navigation2.PostReviewNavigator
import app.navigation2.StuckNavigator
import com.braredor.kmm.client.user.UserCreditCardManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.manager.updater.UpdateRenderer
import com.braredor.manager.updater.UpdateState

class InstalledReviewNavigator(
    private val installedRouter: SybebexNavigator,
    private val reviewRouter: PostReviewNavigator,
    private val stuckRouter: StuckNavigator,
    private val updater: UpdateRenderer,
    private val userCreditCardManager: UserCreditCardManager,
    private val userRoleManager: UserRoleManager,
) : HomeViewActions {
    override fun checkCreditCard(activity: FragmentActivity) {
        when (userRoleManager.roleType) {
            // Babysitter and Unknown roles return here; only Parent goes on.
            RoleType.Babysitter, RoleType.Unknown -> return
            RoleType.Parent -> {}
        }

        userCreditCardManager.creditCard
    }

    override fun finishIfInstalled(activity: FragmentActivity, rootLayout: ViewGroup) {
        // createView builds the update view into rootLayout and returns its state, and any state
        // other than Finished leaves the activity open. On Finished, the stuck-update screen
        // starts with true first and this activity is finished second.
        if (updater.createView(activity, rootLayout) != UpdateState.Finished) return

        stuckRouter.startStuckUpdateActivity(activity, true)
        activity.finish()
    }
}
