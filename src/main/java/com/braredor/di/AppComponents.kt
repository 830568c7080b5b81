package com.braredor.di

import android.content.Context
import com.braredor.ui.community.action.CommunityActionsDialog
import com.braredor.ui.community.friend.CommunityFriendActivity
import com.braredor.ui.community.referral.CommunityReferralActivity
import com.braredor.ui.community.relation.CommunityRelationActivity

/** The component the community user lists and their actions dialog inject themselves through. */
object AppComponents {
    fun get(context: Context) = CommunityComponent(ScreenGraph.of(context))
    fun component(context: Context) = get(context)
}

/**
 * Fills them from the application's graph: the shared view model factory. Their coordinators and
 * request config have no binding there yet, so those are left to the screens.
 */
class CommunityComponent(private val graph: ScreenGraph) {
    fun inject(activity: CommunityFriendActivity) {
        activity.mViewModelFactory = graph.viewModelFactory
    }

    fun inject(activity: CommunityReferralActivity) {
        activity.mViewModelFactory = graph.viewModelFactory
    }

    fun inject(activity: CommunityRelationActivity) {
        activity.mViewModelFactory = graph.viewModelFactory
    }

    fun inject(dialog: CommunityActionsDialog) {
        dialog.viewModelFactory = graph.viewModelFactory
    }
}
