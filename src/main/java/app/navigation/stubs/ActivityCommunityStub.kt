/*
 * Implements CommunityNavigator by routing all four calls to ThemeUtils.openMarketPageOrWarn with
 * the caller's activity and null. The list type, ids, strings, tags and role never leave the
 * method.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.intent.ThemeUtils
import app.navigation2.CommunityNavigator
import model.communitylist.CommunityListType

class ActivityCommunityStub : CommunityNavigator {
    override fun openCommunityList(activity: FragmentActivity, communityListType: CommunityListType) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun showCommunityActions(
        activity: FragmentActivity,
        id: Int,
        string: String?,
        number: String?,
        number2: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    /**
     * An empty query or an empty tags list behaves the same as any other value, since neither is
     * read.
     */
    override fun openCommunitySearch(
        activity: FragmentActivity,
        query: String,
        tags: List<String>?,
        role: String?
    ) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }

    override fun openCommunityScan(activity: FragmentActivity, userId: Int?) {
        ThemeUtils.openMarketPageOrWarn(activity, null)
    }
}
