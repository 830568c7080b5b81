/*
 * Posts lambdas to a Handler, either on the main looper or on the calling thread's looper,
 * optionally after a delay. finishDelayed closes an activity after 600 ms.
 */
package com.braredor.ui.util

import android.app.Activity
import android.os.Handler
import android.os.Looper

fun Activity.finishDelayed(){
    postDelayedToHandler(600L) {
        finish()
    }
}

fun postOnMainLooper(executable: () -> Unit): Boolean {
    val handler = Handler(Looper.getMainLooper())
    // Returns the result of Handler.post, which is false if the message could not be queued.
    return handler.post {
        executable()
    }
}

fun postToHandler(executable: () -> Unit): Boolean {
    val handler = Handler()
    return handler.post {
        executable()
    }
}

fun postDelayedToHandler(timeM: Long, executable: () -> Unit) {
    val timer = Handler()
    timer.postDelayed({
        executable()
    }, timeM)
}

// The delay as receiver: 200L.postDelayedToHandler { ... }
@JvmName("postDelayedAfter")
fun Long.postDelayedToHandler(executable: () -> Unit) = postDelayedToHandler(this, executable)
