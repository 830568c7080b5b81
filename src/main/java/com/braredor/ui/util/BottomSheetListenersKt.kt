/*
 * Builds bottom-sheet callbacks bound to a dialog fragment. When the sheet reports a slide offset
 * of exactly zero, the soft keyboard is hidden. When it becomes hidden or collapsed, the fragment
 * is dismissed, and collapse first tells the analytics tracker to stop. The tracker is held
 * through a weak reference, so a tracker that has been collected just skips that call. The second
 * variant also forces any drag straight back to the expanded state through the behavior it is
 * given.
 */
package com.braredor.ui.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.braredor.manager.analytics.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

fun BottomSheetDialogFragment.bottomSheetCallback(analytics : WeakReference<AnalyticsTracker>) = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if(slideOffset == 0f) {
            // activity is null once the fragment is detached, and then nothing is hidden.
            activity?.let { activity ->
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(bottomSheet.windowToken, 0)
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> dismissAllowingStateLoss()
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // get() returns null if the tracker was collected, so onStop is skipped and
                // dismissal still happens.
                analytics.get()?.onStop()
                dismissAllowingStateLoss()
            }
        }
    }
}

fun BottomSheetDialogFragment.bottomSheetCallbackWithBehavior(analytics : WeakReference<AnalyticsTracker>, behavior: BottomSheetBehavior<*>?) = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if(slideOffset == 0f) {
            activity?.let { activity ->
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(bottomSheet.windowToken, 0)
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING -> {
                // A null behavior makes this a no-op, while hidden and collapsed still dismiss as
                // in bottomSheetCallback.
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            BottomSheetBehavior.STATE_HIDDEN -> dismissAllowingStateLoss()
            BottomSheetBehavior.STATE_COLLAPSED -> {
                analytics.get()?.onStop()
                dismissAllowingStateLoss()
            }
        }
    }
}
