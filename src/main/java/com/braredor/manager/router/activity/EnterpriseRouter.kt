/*
 * Opens the enterprises screen and shows its success and failure dialogs. The screen is started
 * for a result only when a request code is supplied. Each dialog is shown through one transaction
 * that removes any dialog under the same tag, adds a back-stack entry and is committed by show.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.braredor.ui.enterprises.EnterprisesActivity
import com.braredor.ui.enterprises.EnterprisesFailureDialog
import com.braredor.ui.enterprises.EnterprisesSuccessDialog
import app.navigation2.EnterpriseNavigator

internal class EnterpriseRouter : EnterpriseNavigator {

    override fun openEnterprises(activity: FragmentActivity, requestCode: Int?) {
        // An explicit intent with no extras.
        val intent = Intent(activity, EnterprisesActivity::class.java)
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    override fun showEnterpriseSuccess(activity: FragmentActivity) {
        val dialog = EnterprisesSuccessDialog.newInstance()
        val tag = "enterprise_success"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }

    override fun showEnterpriseFailure(activity: FragmentActivity) {
        // The two dialogs use separate tags, so showing failure does not remove a success dialog
        // still on screen.
        val dialog = EnterprisesFailureDialog.create()
        val tag = "enterprise_failure"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }
}
