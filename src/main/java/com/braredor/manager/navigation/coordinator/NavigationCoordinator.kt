package com.braredor.manager.navigation.coordinator

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.navigation2.CommunityNavigator
import com.braredor.manager.UserManager
import com.braredor.ui.community.referral.ReferralTab
import model.communitylist.CommunityListType

/** What the legacy community list asks of its host: loaders, bars and the screens it opens. */
interface NavigationCoordinator {
    fun showSpinner(activity: FragmentActivity, show: Boolean)
    fun showProgress(activity: FragmentActivity, show: Boolean)
    fun showNavigation(activity: FragmentActivity, show: Boolean)
    fun showMenu(activity: FragmentActivity, show: Boolean)
    fun openReferral(activity: FragmentActivity, tab: ReferralTab)
    fun openSearch(activity: FragmentActivity, query: String)
}

/** Opens the community screens through the community router; loaders are an overlay on the content. */
class CommunityNavigationCoordinator(private val router: CommunityNavigator) : NavigationCoordinator {

    override fun showSpinner(activity: FragmentActivity, show: Boolean) = showLoader(activity, show, true)

    override fun showProgress(activity: FragmentActivity, show: Boolean) = showLoader(activity, show, false)

    override fun showNavigation(activity: FragmentActivity, show: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply { if (show) show() else hide() }
    }

    override fun showMenu(activity: FragmentActivity, show: Boolean) {
        activity.invalidateOptionsMenu()
    }

    override fun openReferral(activity: FragmentActivity, tab: ReferralTab) {
        val userId = UserManager.userId() ?: 0
        when (tab) {
            ReferralTab.Pendings -> router.openCommunityList(activity, CommunityListType.PendingGodchildren(userId))
            ReferralTab.Rewards -> router.openCommunityList(activity, CommunityListType.Godchildren(userId))
            ReferralTab.Share, ReferralTab.Invite -> router.openCommunityScan(activity, null)
        }
    }

    override fun openSearch(activity: FragmentActivity, query: String) {
        router.openCommunitySearch(activity, query, null, null)
    }

    private fun showLoader(activity: FragmentActivity, show: Boolean, spinner: Boolean) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val tag = if (spinner) TAG_SPINNER else TAG_PROGRESS
        val loader = content.findViewWithTag<View>(tag)
        if (show && loader == null) {
            val bar = if (spinner) ProgressBar(activity) else ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { isIndeterminate = true }
            bar.tag = tag
            content.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, if (spinner) Gravity.CENTER else Gravity.TOP))
        } else if (!show && loader != null) {
            content.removeView(loader)
        }
    }

    private companion object {
        const val TAG_SPINNER = "community_spinner"
        const val TAG_PROGRESS = "community_progress"
    }
}
