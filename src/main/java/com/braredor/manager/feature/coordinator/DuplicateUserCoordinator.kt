package com.braredor.manager.feature.coordinator

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** Where the duplicate account dialog sends the user: the contact mail, snacks shown on [layout]. */
fun interface DuplicateUserCoordinator {
    fun openContact(activity: FragmentActivity, layout: ViewGroup)
}
