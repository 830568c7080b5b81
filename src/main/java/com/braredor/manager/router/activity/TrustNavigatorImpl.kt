/*
 * Opens trust-related screens for a FragmentActivity in one of two ways: full screens start
 * through an explicit Intent, and everything else appears as a dialog fragment through the
 * activity's support fragment manager. Each dialog method follows the same order: build the
 * dialog, begin a transaction with reordering allowed, queue removal of any fragment already held
 * under that method's fixed tag, add the transaction to the back stack, then let the dialog show
 * itself and commit under the same tag. Because the lookup tag and the show tag match, a second
 * call swaps out the earlier copy instead of stacking another. The class keeps no state between
 * calls.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.SupportNavigator
import com.braredor.ui.charter.CharterPostActivity
import com.braredor.ui.kyc.KycPostActivity
import com.braredor.ui.trust.badge.details.TrustBadgeDetailsDialog
import com.braredor.ui.trust.description.PelvaTorDialog
import com.braredor.ui.trust.details.TrustDetailsActivity
import com.braredor.ui.trust.explanation.TrustExplanationDialog
import com.braredor.ui.trust.upload.document.back.TrustUploadDocumentBackDialog
import com.braredor.ui.trust.upload.document.front.TrustUploadDocumentFrontDialog
import com.braredor.ui.trust.upload.document.pending.TrustUploadDocumentPendingDialog
import com.braredor.ui.trust.user.TrustUserDialog

/**
 * Holds no fields, so every method depends only on the activity passed to it and on that
 * activity's fragment manager.
 */
internal class TrustNavigatorImpl : SupportNavigator {
    /**
     * The road argument is handed unchanged to the dialog factory; the tag "all_badges" is used
     * both to find an old copy and to show the new one.
     */
    override fun showAllBadges(activity: FragmentActivity, road: DialogAction.TrustUserDialogTag) {
        val fragment = TrustUserDialog.newInstance(road)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        // Lets the fragment manager optimise the remove and add queued in this one transaction as
        // a single change.
        transaction.setReorderingAllowed(true)
        // Drop any dialog already shown under the same tag
        supportFragmentManager.findFragmentByTag("all_badges")?.let { transaction.remove(it) }
        // The entry is unnamed; popping it undoes the whole transaction, removing the new dialog
        // and restoring any one removed above.
        transaction.addToBackStack(null)
        // show adds the dialog under the tag and commits the transaction, so it must be the last
        // step; nothing can be added to the transaction afterwards.
        fragment.show(transaction, "all_badges")
    }

    override fun openCharter(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, CharterPostActivity::class.java))
    }

    /**
     * With a null requestCode the screen opens with no result expected; otherwise the result
     * returns to this activity's onActivityResult under that code.
     */
    override fun openKyc(activity: FragmentActivity, requestCode: Int?) {
        val intent = Intent(activity, KycPostActivity::class.java)
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Same sequence as showAllBadges, with the road passed to TrustBadgeDetailsDialog and the tag
     * "badge".
     */
    override fun showBadgeDetails(activity: FragmentActivity, road: DialogAction.BadgeDetailsDialog) {
        val fragment = TrustBadgeDetailsDialog.newInstance(road)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("badge")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "badge")
    }

    /**
     * Shows PelvaTorDialog under "badge_item_description" using the same remove, back stack and
     * show order.
     */
    override fun showBadgeDescription(activity: FragmentActivity) {
        val fragment = PelvaTorDialog.newInstance()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("badge_item_description")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "badge_item_description")
    }

    /**
     * Uses the tag "trust_info"; no arguments go to the dialog.
     */
    override fun showTrustInfo(activity: FragmentActivity) {
        val fragment = TrustExplanationDialog.newInstance()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("trust_info")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "trust_info")
    }

    /**
     * Uses the tag "document_upload_pending"; no arguments go to the dialog.
     */
    override fun showDocumentPendingUpload(activity: FragmentActivity) {
        val fragment = TrustUploadDocumentPendingDialog.newInstance()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("document_upload_pending")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "document_upload_pending")
    }

    /**
     * Uses the tag "document_upload_front"; no arguments go to the dialog.
     */
    override fun showDocumentFrontUpload(activity: FragmentActivity) {
        val fragment = TrustUploadDocumentFrontDialog.newInstance()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("document_upload_front")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "document_upload_front")
    }

    override fun showDocumentBackUpload(activity: FragmentActivity) {
        // This dialog is built with createDialog rather than newInstance; the rest of the sequence
        // is unchanged.
        val fragment = TrustUploadDocumentBackDialog.createDialog()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("document_upload_back")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "document_upload_back")
    }

    /**
     * Like openCharter, this starts the activity without asking for a result.
     */
    override fun openTrustDetails(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, TrustDetailsActivity::class.java))
    }
}
