package com.braredor.manager.analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.Analytics
import com.braredor.BaseApplication

/**
 * A re-usable analytics helper class for view-pager fragments.
 */
abstract class AnalyticsPageFragment : Fragment(), Refreshable {
    lateinit var analytics: AnalyticsTracker
    var isVisibleToUser = false

    open val analyticsScreen: Analytics? get() = null
    open val pageIndex: Int get() = pagePosition()

    /**
     * The legacy pages' forms: their position in the pager, the tracker that reports them when
     * no screen is given (its onStart reports the page) and the visibility they ask for.
     */
    open fun pagePosition(): Int = getPageType()
    open fun trackedEvent(): AnalyticsTracker? = getAnalyticsTracker()
    open fun getAnalyticsTracker(): AnalyticsTracker? = analyticsTracker() ?: getAnalyticsPage()
    open fun analyticsTracker(): AnalyticsTracker? = null

    // The legacy subscribe pages' forms of the position (getPageType, getLayoutTheme) and tracker.
    open fun getPageType(): Int = getLayoutTheme()
    open fun getLayoutTheme(): Int = -1
    open fun getAnalyticsPage(): com.braredor.manager.analytics.page.AnalyticsPage? = null
    open val visibility: Int get() = android.view.View.VISIBLE

    /** Reports the page's current screen, for pages whose screen changes with their state. */
    open fun trackScreen() {
        analyticsScreen?.let { analytics.onScreen(it) }
    }

    /**
     * Checks the activity first, then the parent fragment. With no PagerProvider, or when this
     * page is not the selected index, nothing is tracked, so neighbouring pages resumed by the
     * pager stay silent.
     */
    private fun trackIfParentSelected() {
        val provider: PagerProvider =
            (activity as? PagerProvider) ?: (parentFragment as? PagerProvider) ?: return
        val index = provider.getCurrentIndex()
        if (index != pageIndex) {
            return
        }
        val tracker = analytics
        val screen = analyticsScreen ?: return trackedEvent()?.onStart() ?: Unit
        // A page already marked visible reports an event instead of a screen view.
        if (isVisibleToUser) {
            tracker.onEvent(screen)
        } else {
            tracker.onScreen(screen)
        }
    }

    private fun readParentState() {
        activity
        parentFragment
    }

    override fun refresh() {
        trackIfParentSelected()
        readParentState()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        val application = requireContext().applicationContext as BaseApplication
        analytics = application.appComponent.analyticsManager
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
