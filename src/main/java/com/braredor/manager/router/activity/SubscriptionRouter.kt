/*
 * Implements ChatNavigator by launching subscription screens and showing two subscription dialogs.
 * Launch methods build an Intent and start it either for a result or plainly. The WithData
 * variants set a Uri as the Intent's data for the target activity. Dialogs use a transaction that
 * first removes any fragment under the same tag, then puts the step on the back stack and lets
 * show commit it.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.ChatNavigator
import com.braredor.feature.payment.subscription.info.SubscriptionInfoActivity
import com.braredor.feature.payment.subscription.post.SubscriptionPostActivity
import com.braredor.ui.subscription.SubscriptionSuccessDialog
import com.braredor.ui.subscription.SubscriptionTerminateDialog
import com.braredor.ui.subscription.renewal.SubscriptionRenewalActivity

class SubscriptionRouter : ChatNavigator {

    /**
     * A non-null requestCode starts the Activity for a result under that code, and null starts it
     * plainly. The elvis never runs after a launch, because startActivityForResult returns Unit.
     */
    override fun startSubscriptionPostActivity(activity: FragmentActivity, road: DialogAction.SubscriptionAction, requestCode: Int?) {
        SubscriptionPostActivity.createIntent(activity, road).apply {
            requestCode?.let { activity.startActivityForResult(this, it) } ?: activity.startActivity(this)
        }
    }

    override fun startSubscriptionInfoActivity(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, SubscriptionInfoActivity::class.java))
    }

    override fun startSubscriptionPostWithData(activity: FragmentActivity, data: Uri) {
        // Inside apply, the bare name data resolves to the parameter rather than the Intent
        // property, so this.data is needed to set the Uri. This launch never asks for a result.
        SubscriptionPostActivity.createIntent(activity, null).apply {
            this.data = data
        }.let { activity.startActivity(it) }
    }

    override fun startSubscriptionRenewalActivity(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, SubscriptionRenewalActivity::class.java))
    }

    override fun startSubscriptionRenewalWithData(activity: FragmentActivity, data: Uri) {
        // The Intent is built directly instead of through a builder, but the data is set the same
        // way.
        Intent(activity, SubscriptionRenewalActivity::class.java).apply {
            this.data = data
        }.let { activity.startActivity(it) }
    }

    /**
     * id goes to SubscriptionSuccessDialog.newInstance. The success and terminate dialogs use
     * different tags, so showing one does not remove the other.
     */
    override fun showSubscriptionSuccessDialog(activity: FragmentActivity, id: Int) {
        val fragment = SubscriptionSuccessDialog.newInstance(id)
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("subscription_success")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "subscription_success")
    }

    override fun showSubscriptionTerminateDialog(activity: FragmentActivity) {
        val fragment = SubscriptionTerminateDialog.newInstance()
        val supportFragmentManager = activity.supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        supportFragmentManager.findFragmentByTag("subscription_terminate")?.let { transaction.remove(it) }
        transaction.addToBackStack(null)
        fragment.show(transaction, "subscription_terminate")
    }
}
