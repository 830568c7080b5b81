package com.braredor.manager.analytics

import android.os.Bundle
import analytics.Analytics
import analytics.LifecycleAnalytics
import com.braredor.BaseApplication
import com.braredor.ui.BaseActivity

/**
 * A re-usable analytics helper class for activities.
 */
abstract class AnalyticsActivity : BaseActivity(), Refreshable {
    lateinit var analytics: AnalyticsTracker

    open val analyticsScreen: Analytics? get() = null

    /** The legacy screens' form: a tracker that reports the screen when it starts. */
    open fun getAnalyticsTracker(): AnalyticsTracker? = null

    override fun refresh() {
        // A null screen skips tracking on resume.
        analyticsScreen?.let(analytics::onScreen) ?: getAnalyticsTracker()?.onStart()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        val application = applicationContext as BaseApplication
        analytics = application.appComponent.analyticsManager
        // Reported once per activity creation, before the first resume triggers refresh.
        analytics.onScreen(LifecycleAnalytics(this))
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
