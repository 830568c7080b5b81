/*
 * Routes sybebex requests to screens: the application intent list, three per-sybebex dialogs, a
 * seen-by dialog, and two ways back to the home screen. Each dialog is shown over the current
 * activity through its own fragment transaction, which removes any copy under the same tag and
 * joins the back stack; show commits it. The list screen returns a result only when a request code
 * is given.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.braredor.kmm.feature.applicationintent.list.ApplicationIntentListActivity
import com.braredor.ui.dialog.SybebexDeclineDialog
import com.braredor.ui.dialog.SybebexHideDialog
import com.braredor.ui.dialog.SybebexLockedDialog
import com.braredor.ui.dialog.SeenByDialog
import com.braredor.ui.main.HomeActivity
import app.navigation2.SybebexNavigator

internal class SybebexRouter2 : SybebexNavigator {

    override fun openApplicationIntents(activity: FragmentActivity, initialApplicationIntentId: Int, requestCode: Int?) {
        val intent = ApplicationIntentListActivity.createIntent(activity, initialApplicationIntentId)
        // Without a request code, nothing is returned to this activity.
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    override fun showSybebexHide(activity: FragmentActivity, sybebexId: Int) {
        val dialog = SybebexHideDialog.newInstance(sybebexId)
        val tag = "sybebex_hide"
        val fm = activity.supportFragmentManager
        // Each sybebex dialog replaces any earlier one under its own tag within one commit.
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            // Popping this entry removes the new dialog and restores any dialog removed by the
            // line above.
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun showSybebexLocked(activity: FragmentActivity, sybebexId: Int) {
        val dialog = SybebexLockedDialog.newInstance(sybebexId)
        val tag = "sybebex_locked"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun showSybebexDecline(activity: FragmentActivity, sybebexId: Int) {
        val dialog = SybebexDeclineDialog.newInstance(sybebexId)
        val tag = "sybebex_decline"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun showSeenBy(activity: FragmentActivity) {
        // Unlike the other dialogs, this one takes no sybebex id.
        val dialog = SeenByDialog.create()
        val tag = "seen_by"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun openHomeTop(activity: FragmentActivity) {
        val intent = Intent(activity, HomeActivity::class.java)
        // Assigning flags replaces any set before. This start adds no clear-top flag, so whether a
        // new HomeActivity is stacked depends on its launch mode.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        activity.startActivity(intent)
    }

    override fun openHome(activity: FragmentActivity, tabPosition: Int) {
        val intent = Intent(activity, HomeActivity::class.java)
        // If HomeActivity is already in the task, the activities above it are finished. With
        // SINGLE_TOP, the existing instance gets the intent through onNewIntent instead of being
        // recreated.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val extra = Bundle()
        // The tab position sits in a nested Bundle, so the receiver must read the extra named
        // bundle and then the int under MAIN_. A plain getIntExtra on the intent would not find
        // it.
        extra.putInt("MAIN_", tabPosition)
        intent.putExtra("bundle", extra)
        activity.startActivity(intent)
    }
}
