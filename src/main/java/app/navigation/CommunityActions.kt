package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction

interface CommunityActions {
    fun showRoute(activity: FragmentActivity, group: ViewGroup?, dialogAction: DialogAction?)
    fun openSearch(activity: FragmentActivity, query: String)
}
