package com.braredor.manager.coordinator.trust

import androidx.fragment.app.FragmentActivity
import com.braredor.manager.router.activity.TrustNavigatorImpl

/** The identity-status page's actions: primary starts the identity verification, secondary closes the page. */
interface IdentityVerificationStatusCoordinator {
    fun onPrimaryAction(activity: FragmentActivity)
    fun onSecondaryAction(activity: FragmentActivity)

    object Impl : IdentityVerificationStatusCoordinator {
        override fun onPrimaryAction(activity: FragmentActivity) = TrustNavigatorImpl().openKyc(activity, null)

        override fun onSecondaryAction(activity: FragmentActivity) = activity.finish()
    }
}
