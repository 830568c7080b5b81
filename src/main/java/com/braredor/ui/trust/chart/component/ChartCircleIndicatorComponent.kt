package com.braredor.ui.trust.chart.component

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.braredor.R
import com.braredor.widget.CircleIndicatorView

/**
 * The dots under the charter pager of PostChartActivity: one a page, the current one marked.
 */
interface ChartCircleIndicatorComponent {
    val indicator: CircleIndicatorView

    fun setup(isEligible: Boolean, viewPager: ViewPager, userId: Int?, chartId: Int?, activity: Activity)

    class Impl(private val activity: Activity) : ChartCircleIndicatorComponent {
        override val indicator: CircleIndicatorView get() = activity.findViewById(R.id.indicator)

        override fun setup(isEligible: Boolean, viewPager: ViewPager, userId: Int?, chartId: Int?, activity: Activity) {
            indicator.setViewPager(viewPager)
        }
    }
}
