package com.braredor.manager.navigation.coordinators

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** What the button of the legacy maintenance screen does (the contact mail, as the component injects it). */
fun interface UpkeepCoordinator {
    fun handleAction(activity: FragmentActivity, layout: ViewGroup?)
}
