/*
 * Provides an abstract dialog base that takes the application's analytics tracker in onCreate and
 * reports analyticsScreen as an event on each resume. It reports onStart or onStop when closed.
 */
package com.braredor.manager.analytics

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import analytics.Analytics
import com.braredor.BaseApplication

abstract class AnalyticsDialogFragment : DialogFragment(), Refreshable {
    lateinit var analytics: AnalyticsTracker

    abstract val analyticsScreen: Analytics?

    override fun refresh() {
        // A null screen means nothing is reported on resume.
        val screen = analyticsScreen ?: return
        analytics.onEvent(screen)
    }

    fun closeWithTracking() {
        analytics.onStart()
        dismissAllowingStateLoss()
    }

    fun closeWithDismiss() {
        analytics.onStop()
        dismissAllowingStateLoss()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        val application = context!!.applicationContext as BaseApplication
        analytics = application.appComponent.analyticsManager
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
