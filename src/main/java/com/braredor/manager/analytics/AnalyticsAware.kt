package com.braredor.manager.analytics

import androidx.viewpager.widget.ViewPager

/**
 * A pager screen under the form that names its pager: its pages track themselves when selected.
 */
interface AnalyticsAware : PagerProvider {
    val viewPager: ViewPager?

    /** The pager whose selected page is tracked; the screen's own by default. */
    fun trackedViewPager(): ViewPager? = viewPager

    override fun getPager(): ViewPager? = trackedViewPager()

    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)
}
