/*
 * Implements ReviewNavigator by showing one of two report dialogs on the activity's support
 * FragmentManager. Each call removes any fragment under the tag, puts the step on the back stack
 * and lets show commit it.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.ReviewNavigator
import com.braredor.ui.report.abuse.ReportAbuseDialog
import com.braredor.ui.report.unbook.ReportUnbookDialog

class ReportRouter : ReviewNavigator {
    override fun startReviewActivity(activity: FragmentActivity, road: DialogAction.ReportUnbookDialog2) {
        val fragment = ReportUnbookDialog.newInstance(road)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        // Both methods use the tag "abuse". Opening either dialog therefore first removes
        // whichever of the two is already shown, so only one report dialog remains.
        supportFragmentManager.findFragmentByTag("abuse")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "abuse")
    }

    /**
     * road is passed unchanged to ReportAbuseDialog.newInstance.
     */
    override fun startRatingActivity(activity: FragmentActivity, road: DialogAction.AbuseAction) {
        val fragment = ReportAbuseDialog.newInstance(road)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("abuse")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "abuse")
    }
}
