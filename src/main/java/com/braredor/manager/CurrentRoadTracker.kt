/*
 * Tracks the listener of the most recently resumed activity in a state flow that other code can
 * collect. Each resume launches an emit on the scope: the activity's listener, or null when the
 * activity is not a BaseActivity.
 */
package com.braredor.manager

import android.app.Activity
import app.dialog7.DialogAction
import com.braredor.kmm.util.asDispatcher
import com.braredor.ui.BaseActivity
import com.braredor.util.ActivityLifecycleAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CurrentRoadTracker : ActivityLifecycleAdapter() {

    /**
     * Use a SupervisorJob so that, if one of the scope's child fails, others don't get cancelled.
     */
    private val scope : CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    val currentRoad = MutableStateFlow<DialogAction?>(null)

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // This is read before launching, so the coroutine captures only the listener and not the
        // activity.
        val value = (activity as? BaseActivity)?.listener
        scope.launch {
            currentRoad.emit(value)
        }
    }
}
