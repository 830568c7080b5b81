package com.braredor.manager.navigation.coordinator

import androidx.fragment.app.FragmentActivity
import app.navigation2.DetailsNavigator

/** Where the community actions dialog leads: the user's profile. */
interface ActionCoordinator {
    fun openProfile(activity: FragmentActivity, userId: Int)
}

/** Opens the profile through the registered details router. */
class DetailsActionCoordinator(private val detailsRouter: DetailsNavigator) : ActionCoordinator {
    override fun openProfile(activity: FragmentActivity, userId: Int) = detailsRouter.openUser(activity, userId)
}
