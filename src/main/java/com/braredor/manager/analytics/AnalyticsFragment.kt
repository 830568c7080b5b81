/*
 * Provides an abstract fragment base that takes the application's analytics tracker in onCreate
 * and reports analyticsScreen as a screen view on every resume.
 */
package com.braredor.manager.analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.Analytics
import com.braredor.BaseApplication

/**
 * A re-usable analytics helper class for fragments.
 */
abstract class AnalyticsFragment : Fragment(), Refreshable {
    lateinit var analytics: AnalyticsTracker

    abstract val analyticsScreen: Analytics

    override fun refresh() {
        analytics.onScreen(analyticsScreen)
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // context!! holds here because onCreate runs after the fragment is attached.
        val application = context!!.applicationContext as BaseApplication
        analytics = application.appComponent.analyticsManager
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
