package com.braredor.manager.coordinator.trust

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.braredor.manager.router.activity.TrustNavigatorImpl
import com.braredor.presentation.model.TrustItem

/** The legacy badge list's action: the tapped badge's details (how to earn it). */
interface TrustCoordinator {
    fun launchIntent(activity: FragmentActivity, item: TrustItem)

    object Impl : TrustCoordinator {
        override fun launchIntent(activity: FragmentActivity, item: TrustItem) =
            TrustNavigatorImpl().showBadgeDetails(activity, DialogAction.BadgeDetailsDialog(item))
    }
}
