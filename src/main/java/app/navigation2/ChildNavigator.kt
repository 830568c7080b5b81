package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.model.Child
import intent.IntentNavigator
import kotlinx.datetime.LocalDateTime

interface ChildNavigator : IntentNavigator {
    fun showChildActions(activity: FragmentActivity, child: Child)
    fun showChildActionsDialog(
        activity: FragmentActivity,
        id: Int?,
        firstName: String?,
        birthday: LocalDateTime?,
        pictureId: Int?,
        defaultPictureUrl: String?
    )
    fun showEmptyPostChild(activity: FragmentActivity)
    fun showPostChild(activity: FragmentActivity, child: Child)
    fun showPostChildDialog(
        activity: FragmentActivity,
        id: Int?,
        firstName: String?,
        birthday: LocalDateTime?,
        pictureId: Int?,
        defaultPictureUrl: String?
    )
}
