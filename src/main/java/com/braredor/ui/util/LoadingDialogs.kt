package com.braredor.ui.util

import androidx.fragment.app.FragmentActivity
import com.braredor.ui.LoadingDialog

/**
 * Shows the loading dialog over the activity under the "loading" tag, replacing one already shown
 * there (the tag ProfileRouter removes it by).
 */
fun showLoading(activity: FragmentActivity) {
    val fragmentManager = activity.supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    transaction.setReorderingAllowed(true)
    fragmentManager.findFragmentByTag("loading")?.let { transaction.remove(it) }
    LoadingDialog.create().show(transaction, "loading")
}
