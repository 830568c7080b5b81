package com.braredor.ui.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs block after delayMillis, unless the owner is destroyed first. */
fun LifecycleOwner.runDelayed(delayMillis: Long, block: () -> Unit) {
    lifecycleScope.launch {
        delay(delayMillis)
        block()
    }
}

/** Closes the screen the way its back navigation does: with its return transition when it has one. */
fun closeActivity(activity: Activity) = activity.finishAfterTransition()
