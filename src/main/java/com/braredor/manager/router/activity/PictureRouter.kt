/*
 * Opens the picture list as an activity and picture details as a dialog, each built from a
 * DialogAction value passed through unchanged. The details dialog replaces any earlier one tagged
 * picture_details in a single back-stack transaction.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import com.braredor.ui.picture.details.PictureDetailsDialog
import com.braredor.ui.picture.list.PictureListActivity
import app.navigation2.PictureNavigator
import app.dialog7.DialogAction

internal class PictureRouter : PictureNavigator {

    override fun openPictureList(activity: FragmentActivity, road: DialogAction.PictureList) {
        activity.startActivity(PictureListActivity.createIntent(activity, road))
    }

    override fun showPictureDetails(activity: FragmentActivity, road: DialogAction.PictureDetailsDialog2) {
        // Only one details dialog exists at a time, because of the tag removal below.
        val dialog = PictureDetailsDialog.newInstance(road)
        val tag = "picture_details"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }
}
