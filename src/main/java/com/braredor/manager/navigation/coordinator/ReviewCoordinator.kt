package com.braredor.manager.navigation.coordinator

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** Where the legacy app review page sends a low rating: the feedback mail, as the component injects it. */
fun interface ReviewCoordinator {
    fun openFeedback(activity: FragmentActivity, layout: ViewGroup?)
}
