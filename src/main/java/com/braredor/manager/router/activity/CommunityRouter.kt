/*
 * Routes community requests. The list, search and scan screens start as activities, and the
 * actions dialog for one user is shown over the current activity. The scan screen can return a
 * result when a request code is given, and the actions dialog replaces any earlier one tagged
 * community_actions in a single back-stack transaction.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import com.braredor.feature.community.action.CommunityActionsDialog
import com.braredor.feature.community.list.CommunityListActivity
import com.braredor.ui.community.scan.CommunityScanActivityOld
import com.braredor.ui.community.search.CommunitySearchActivity
import model.communitylist.CommunityListType
import app.navigation2.CommunityNavigator

internal class CommunityRouter : CommunityNavigator {

    override fun openCommunityList(activity: FragmentActivity, communityListType: CommunityListType) {
        activity.startActivity(CommunityListActivity.newIntent(activity, communityListType))
    }

    override fun showCommunityActions(
        activity: FragmentActivity,
        userId: Int,
        firstName: String?,
        lastName: String?,
        pictureUrl: String?
    ) {
        val dialog = CommunityActionsDialog.newInstance(userId, firstName, lastName, pictureUrl)
        val tag = "community_actions"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun openCommunitySearch(
        activity: FragmentActivity,
        query: String,
        tags: List<String>?,
        location: String?
    ) {
        // Query, tags and location go to the intent factory as given, with no checks here.
        activity.startActivity(CommunitySearchActivity.createIntent(activity, query, tags, location))
    }

    override fun openCommunityScan(activity: FragmentActivity, requestCode: Int?) {
        val intent = CommunityScanActivityOld.createIntent(activity)
        // With a request code, the result comes back to this activity's onActivityResult under
        // that code. Without one, the scan screen is started with no result expected.
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }
}
