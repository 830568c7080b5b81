package com.braredor.manager.coordinator.community

import androidx.fragment.app.FragmentActivity
import app.model.User
import app.navigation2.CommunityNavigator
import app.navigation2.DetailsNavigator

/** Where the legacy user lists (friends, referral, relation) lead: a user's details, their actions, the scan, the search. */
interface CommunityCoordinator {
    fun showUserById(activity: FragmentActivity, userId: Int)
    fun showUserProfile(activity: FragmentActivity, userId: Int) = showUserById(activity, userId)
    fun showUser(activity: FragmentActivity, user: User) = showUserById(activity, user.id)
    fun openUser(activity: FragmentActivity, user: User) = showUserById(activity, user.id)
    fun handleUserAction(activity: FragmentActivity, user: User)
    fun showScan(activity: FragmentActivity)
    fun search(activity: FragmentActivity, query: String)
}

/** Opens them through the registered details and community routers. */
class CommunityListCoordinator(
    private val communityRouter: CommunityNavigator,
    private val detailsRouter: DetailsNavigator,
) : CommunityCoordinator {
    override fun showUserById(activity: FragmentActivity, userId: Int) = detailsRouter.openUser(activity, userId)

    override fun handleUserAction(activity: FragmentActivity, user: User) =
        communityRouter.showCommunityActions(activity, user.id, user.firstName, user.lastName, null)

    override fun showScan(activity: FragmentActivity) = communityRouter.openCommunityScan(activity, null)

    override fun search(activity: FragmentActivity, query: String) =
        communityRouter.openCommunitySearch(activity, query, null, null)
}
