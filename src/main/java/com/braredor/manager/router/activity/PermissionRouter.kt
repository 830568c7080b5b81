/*
 * Opens PermissionNotificationActivity with a plain startActivity, handing the given
 * DialogAction.ChatStatus value to its createIntent. The router keeps no state.
 */
package com.braredor.manager.router.activity

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.SettingsNavigator2
import com.braredor.ui.permission.PermissionNotificationActivity

class PermissionRouter : SettingsNavigator2 {
    override fun startSettingsDetailActivity(activity: FragmentActivity, road: DialogAction.ChatStatus) {
        activity.startActivity(PermissionNotificationActivity.createIntent(activity, road))
    }
}
