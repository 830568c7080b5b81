package com.braredor.manager.analytics

import androidx.viewpager.widget.ViewPager

/**
 * A pager screen under the form that names its pager: its pages track themselves when selected.
 */
interface AnalyticsAware : PagerProvider {
    val viewPager: ViewPager?

    override fun getPager(): ViewPager? = viewPager

    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)
}
