/*
 * Shows the two Yoopala dialogs, parent and babysitter, each under its own fragment tag. Each call
 * removes any fragment already under that tag in the same transaction before showing, and records
 * the transaction on the back stack so back closes the dialog.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.navigation2.YoopalaNavigator
import com.braredor.ui.yoopala.YoopalaBSDialog
import com.braredor.ui.yoopala.YoopalaPADialog

class YoopalaRouter : YoopalaNavigator {
    override fun showPaDialog(act: FragmentActivity) {
        YoopalaPADialog.create().show(act.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = act.supportFragmentManager.findFragmentByTag("yoopala_parent")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "yoopala_parent")
    }

    override fun showBabysitterDialog(act: FragmentActivity) {
        // The tags differ, so opening the babysitter dialog leaves an open parent dialog in place.
        YoopalaBSDialog.create().show(act.supportFragmentManager.beginTransaction().let {
            it.setReorderingAllowed(true)
            val prev = act.supportFragmentManager.findFragmentByTag("yoopala_babysitter")
            if (prev != null) {
                it.remove(prev)
            }
            it.addToBackStack(null)
            it
        }, "yoopala_babysitter")
    }

}
