package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import intent.IntentNavigator

interface PictureNavigator : IntentNavigator {
    fun openPictureList(activity: FragmentActivity, road: DialogAction.PictureList)
    fun showPictureDetails(activity: FragmentActivity, road: DialogAction.PictureDetailsDialog2)
}
