/*
 * Shows the development-settings warning dialog. It first removes any copy under hire_dialog and
 * adds the change to the back stack, so a repeated call leaves one dialog and Back dismisses it.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import com.braredor.ui.hire.HireAndroidDialog
import app.navigation2.SettingsNavigator

internal class HireRouter : SettingsNavigator {

    override fun showDevelopmentSettingsWarning(activity: FragmentActivity) {
        val dialog = HireAndroidDialog.create()
        val tag = "hire_dialog"
        val fm = activity.supportFragmentManager
        fm.beginTransaction().apply {
            setReorderingAllowed(true)
            fm.findFragmentByTag(tag)?.let(::remove)
            addToBackStack(null)
            dialog.show(this, tag)
        }
    }
}
