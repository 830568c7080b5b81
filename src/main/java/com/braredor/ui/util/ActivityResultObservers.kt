package com.braredor.ui.util

import android.app.Activity
import android.content.Intent
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

/** Observers that end a screen with its result. */
object ActivityResultObservers {
    /** On each non-null value: the activity finishes with RESULT_OK and the intent that result builds. */
    fun finishWithResult(activity: Activity, result: () -> Intent?): Observer<Any?> = Observer { value ->
        value ?: return@Observer
        activity.setResult(Activity.RESULT_OK, result())
        activity.finish()
    }
}

/** Shows the fragment in the container; a null fragment shows nothing. */
fun showFragment(activity: FragmentActivity, fragment: Fragment?, @IdRes containerId: Int) {
    fragment ?: return
    activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}
