package coordinator

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation.NavigationCoordinator
import app.navigation2.CommunityNavigator

/**
 * What the community home tab hands on: the roads of its items, top bar and snack dialogs, and the
 * search it opens.
 */
interface CommunityCoordinator {
    /** A null road (no pending godchildren item, no topbar data yet) does nothing. */
    fun handle(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction?)

    fun search(activity: FragmentActivity, query: String)
}

/** Roads go through the navigation coordinator, the search opens the community search screen. */
class CommunityHomeCoordinator(
    private val navigation: NavigationCoordinator,
    private val communityRouter: CommunityNavigator,
) : CommunityCoordinator {

    override fun handle(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction?) {
        action?.let { navigation.navigate(activity, snackLayout, it) }
    }

    override fun search(activity: FragmentActivity, query: String) {
        communityRouter.openCommunitySearch(activity, query, null, null)
    }
}
