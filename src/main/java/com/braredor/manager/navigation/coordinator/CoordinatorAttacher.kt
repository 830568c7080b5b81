package com.braredor.manager.navigation.coordinator

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** What the button of the legacy banned-account screen does (the contact mail, as the component injects it). */
fun interface CoordinatorAttacher {
    fun attach(activity: FragmentActivity, layout: ViewGroup?)
}
