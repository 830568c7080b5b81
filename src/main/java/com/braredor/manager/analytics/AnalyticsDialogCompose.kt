/*
 * Provides an abstract compose dialog base that shows full width, without a title and over a
 * transparent window, and reports to the application's analytics tracker. onCreate sets the style
 * and takes the tracker, and onResume reports analyticsScreen as an event. The close methods
 * report onStart or onStop before dismissing.
 */
package com.braredor.manager.analytics

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import com.braredor.BaseApplication
import app.res.StyleIds

/**
 * A re-usable analytics helper class for compose dialogs.
 */
abstract class AnalyticsDialogCompose : DialogFragment(), Refreshable {
    lateinit var analytics: AnalyticsTracker
    lateinit var analyticsTracker: AnalyticsTracker

    abstract val analyticsScreen: Analytics

    override fun refresh() {
        analytics.onEvent(analyticsScreen)
    }

    /**
     * Reports onStart, where closeWithDismiss reports onStop; both dismiss even after state is
     * saved.
     */
    fun closeWithTracking() {
        analytics.onStart()
        dismissAllowingStateLoss()
    }

    fun onCloseDismiss() = closeWithDismiss()

    fun closeWithDismiss() {
        analytics.onStop()
        dismissAllowingStateLoss()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setStyle(STYLE_NO_TITLE, StyleIds.dialogStyle)
        val application = requireContext().applicationContext as BaseApplication
        analytics = application.appComponent.analyticsManager
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog and its window exist; a null dialog or window skips the
        // sizing.
        dialog?.window?.apply {
            // Set the desired width when the dialog is displayed
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, //width
                ViewGroup.LayoutParams.WRAP_CONTENT    //height
            )

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
