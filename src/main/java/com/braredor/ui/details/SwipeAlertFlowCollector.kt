/*
 * Decides whether swipe decline and hide actions go downstream or are replaced by a dialog. Both
 * branches read the same home_bs_swipe_alert flag from the private com.braredor.local preferences
 * on every value, and other ConfigEntry values pass through unchanged.
 */
package com.braredor.ui.details

import android.content.Context
import app.dialog7.DialogAction
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.ConfigEntry
import kotlinx.coroutines.flow.FlowCollector

class SwipeAlertFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val activity: DetailsSybebexActivity
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val entry = value as ConfigEntry?
        // While the swipe alert is enabled, the alert is shown and the action is not forwarded.
        val emitValue: ConfigEntry? =
            when (entry) {
                is SybebexRepositoryConfig.ActionDeclineParams -> {
                    val sp = activity.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
                    // The default is true, so a dialog is shown when this key has never been
                    // written.
                    val showDialog = sp.getBoolean("home_bs_swipe_alert", true)

                    if(showDialog) {
                        // The DeclineDialog carries this entry's sybebexId and is shown from the
                        // activity's alertOrigin.
                        activity.dialogNavigator.onFragmentShow(activity, activity.alertOrigin, DialogAction.DeclineDialog(entry.sybebexId))
                        null
                    } else {
                        entry
                    }
                }
                is SybebexRepositoryConfig.ActionHideParams -> {
                    val sp = activity.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
                    val showDialog = sp.getBoolean("home_bs_swipe_alert", true)

                    if(showDialog) {
                        // This follows the same path as decline, but shows a HideDialog for the
                        // entry's id.
                        activity.dialogNavigator.onFragmentShow(activity, activity.alertOrigin, DialogAction.HideDialog(entry.sybebexId))
                        null
                    } else {
                        entry
                    }
                }
                else -> entry
            }
        // Null reaches this check from a null upstream value or from an action replaced by a
        // dialog, and both are dropped.
        if(emitValue != null) {
            collector.emit(emitValue)
        }
    }
}
