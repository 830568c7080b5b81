package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator
import model.communitylist.CommunityListType

interface CommunityNavigator : IntentNavigator {
    fun openCommunityList(activity: FragmentActivity, communityListType: CommunityListType)
    fun showCommunityActions(
        activity: FragmentActivity,
        userId: Int,
        firstName: String?,
        lastName: String?,
        pictureUrl: String?
    )
    fun openCommunitySearch(
        activity: FragmentActivity,
        query: String,
        tags: List<String>?,
        location: String?
    )
    fun openCommunityScan(activity: FragmentActivity, requestCode: Int?)
}
