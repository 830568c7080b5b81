/*
 * Drives navigation from a view's lifecycle. Creation may divert to a blocking-update screen,
 * resume and pause open profile screens, and destruction restarts the installed flow. User data is
 * read from UserSessionManager at the moment each callback runs.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.intent.RoadSolver
import app.navigation2.SybebexNavigator
import app.navigation2.ProfileNavigator
import app.navigation2.StuckNavigator
import com.braredor.manager.UserSessionManager
import com.braredor.manager.updater.UpdateRenderer
import com.braredor.manager.updater.UpdateState

class InstalledNavigator (
    private val installedRouter: SybebexNavigator,
    private val updater: UpdateRenderer,
    private val stuckRouter: StuckNavigator,
    private val profileRouter: ProfileNavigator,
    private val roadSolver: RoadSolver
) : ViewLifecycleListener {

    private val manager = UserSessionManager


    override fun onViewCreated(activity: FragmentActivity, rootLayout: ViewGroup) {
        // createView builds the update view in rootLayout. Only a Blocking result starts the
        // stuck-update screen and closes this activity; any other state leaves it open.
        updater.createView(activity, rootLayout)
            .takeIf { it == UpdateState.Blocking }
            ?.also {
                stuckRouter.startStuckUpdateActivity(activity, true)
                // Finishing after the start call leaves the stuck-update screen in front and
                // removes this activity from the back stack.
                activity.finish()
            }
    }

    override fun onViewResumed(activity: FragmentActivity) {
        // With no user, the Facebook id is null and the phone-verified flag falls back to false.
        profileRouter.startProfileEdition(
            activity,
            manager.getUser()?.facebookId,
            manager.getUser()?.isTelephoneVerified ?: false,
            true
        )
    }

    override fun onViewPaused(activity: FragmentActivity) {
        profileRouter.startProfile(
            activity,
            true
        )
    }

    override fun onViewDestroyed(activity: FragmentActivity) {
        // As in onViewCreated, the next screen is started before this activity finishes.
        installedRouter.startInstalled(activity)
        activity.finish()
    }
}
