package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import intent.IntentNavigator

interface BabysittingActionNavigator : IntentNavigator {
    fun showUnbookDialog(activity: FragmentActivity, bId: Int, aId: Int, bsId: Int)
    fun showFavoriteHasViewedDialog(activity: FragmentActivity, value: Boolean)
    fun showEndDialog(activity: FragmentActivity, bId: Int)
    fun showActionsDialog(activity: FragmentActivity, road: DialogAction.ActionsDialog)
    fun showDeleteDialog(activity: FragmentActivity, bId: Int)
}
