package com.braredor.ui.trust.chart.component

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.res3.ResourceIds
import com.braredor.R
import com.braredor.ui.trust.chart.PostChartIntroFragment
import com.braredor.ui.trust.chart.PostChartPageFragment
import com.braredor.ui.trust.chart.PostChartSignFragment

/**
 * The charter pager of PostChartActivity: the intro, the eight numbered charter pages (the texts
 * of the charter steps) and, for an eligible user, the sign page.
 */
interface ChartPagerComponent {
    val viewPager: ViewPager

    fun setup(isEligible: Boolean, activity: FragmentActivity, fragmentManager: FragmentManager, userId: Int?)

    class Impl(private val activity: Activity) : ChartPagerComponent {
        override val viewPager: ViewPager get() = activity.findViewById(R.id.view_pager)

        override fun setup(isEligible: Boolean, activity: FragmentActivity, fragmentManager: FragmentManager, userId: Int?) {
            val titles = listOf(
                ResourceIds.childrenLast, ResourceIds.longitude, ResourceIds.city, ResourceIds.street,
                ResourceIds.locationSpecific, ResourceIds.panelSpecific, ResourceIds.code, ResourceIds.notesSpecific,
            )
            val subtitle = if (isEligible) ResourceIds.subLong else ResourceIds.subShort
            viewPager.adapter = object : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = 1 + titles.size + if (isEligible) 1 else 0

                override fun getItem(position: Int): Fragment = when (position) {
                    0 -> PostChartIntroFragment.newInstance()
                    in 1..titles.size -> PostChartPageFragment.create(titles[position - 1], subtitle, position, position)
                    else -> PostChartSignFragment.create()
                }
            }
        }
    }
}
