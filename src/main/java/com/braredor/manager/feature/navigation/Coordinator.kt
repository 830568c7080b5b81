package com.braredor.manager.feature.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.braredor.ui.address.list.AddressListActivity

/** The debug screen's navigation: the address list, and a restart of the app from its launcher. */
interface Coordinator {
    fun open(activity: Activity)
    fun restart(activity: Activity)

    object Impl : Coordinator {
        override fun open(activity: Activity) {
            (activity as? FragmentActivity)?.let { activity.startActivity(AddressListActivity.createIntent(it, false, 0)) }
        }

        override fun restart(activity: Activity) {
            val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
            activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            activity.finish()
        }
    }
}
