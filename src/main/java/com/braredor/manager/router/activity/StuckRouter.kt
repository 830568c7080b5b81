/*
 * Implements StuckNavigator by starting screens that take over the app. Four of the methods always
 * clear the current task and make the new activity its root, so Back cannot reach earlier screens.
 * The update screen clears the task only when clearTask is true.
 */
package com.braredor.manager.router.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.navigation2.StuckNavigator
import com.braredor.ui.ban.StuckBanActivity
import com.braredor.ui.corrupt.StuckCorruptActivity
import com.braredor.ui.undersixteen.StuckUnderSixteenActivity
import com.braredor.ui.update.StuckUpdateActivity
import com.braredor.ui.upkeep.StuckUpkeepActivity

class StuckRouter : StuckNavigator {
    override fun startStuckUnderSixteenActivity(activity: FragmentActivity) {
        // CLEAR_TASK only takes effect together with NEW_TASK, so both are set. The assignment
        // replaces any existing flags rather than adding to them.
        Intent(activity, StuckUnderSixteenActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
                .let { activity.startActivity(it) }
    }

    override fun startStuckBanActivity(activity: FragmentActivity) {
        Intent(activity, StuckBanActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
                .let { activity.startActivity(it) }
    }

    override fun startStuckUpkeepActivity(activity: FragmentActivity) {
        Intent(activity, StuckUpkeepActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
                .let { activity.startActivity(it) }
    }

    override fun startStuckCorruptActivity(activity: FragmentActivity) {
        Intent(activity, StuckCorruptActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
                .let { activity.startActivity(it) }
    }

    /**
     * With clearTask false, StuckUpdateActivity opens on top of the current stack, and the earlier
     * screens stay reachable with Back.
     */
    override fun startStuckUpdateActivity(activity: FragmentActivity, clearTask: Boolean) {
        Intent(activity, StuckUpdateActivity::class.java)
                .apply {
                    if (clearTask) flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }.let { activity.startActivity(it) }
    }
}
