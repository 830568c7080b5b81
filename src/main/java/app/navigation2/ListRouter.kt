package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

/** Opens the list screen, or one page of it, at the given index (AppNavigator.openList/openListPage). */
interface ListRouter : IntentNavigator {
    fun startList(activity: FragmentActivity, index: Int)
    fun startListPage(activity: FragmentActivity, index: Int)
}
