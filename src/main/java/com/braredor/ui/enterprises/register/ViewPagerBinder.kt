/*
 * Sets up the registration pager and its circle indicator. The implementation finds both views
 * lazily with !!, so they must be in the activity's layout before setupPager runs. The helper sets
 * the adapter first and then attaches the indicator to the already configured pager.
 */
package com.braredor.ui.enterprises.register

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.braredor.ui.enterprises.R
import com.braredor.widget.CircleIndicatorView

interface ViewPagerBinder {

    val viewPager: ViewPager

    val indicatorView: CircleIndicatorView

    fun setupPager(supportFragmentManager: FragmentManager)

    class ViewPagerBinderImpl(activity: Activity) : ViewPagerBinder {

        override val viewPager: ViewPager by lazy {
            activity.findViewById<ViewPager>(R.id.category_enterprises_pager_view)!!
        }

        override val indicatorView: CircleIndicatorView by lazy {
            activity.findViewById<CircleIndicatorView>(R.id.category_enterprises_adapter_indicator)!!
        }

        override fun setupPager(supportFragmentManager: FragmentManager) {
            ViewPagerBinder.ViewPagerHelper.setupPager(this, supportFragmentManager)
        }
    }

    abstract class ViewPagerHelper {

        companion object {
            fun setupPager(binder: ViewPagerBinder, supportFragmentManager: FragmentManager) {
                // Each call builds a new adapter on the given fragment manager and replaces any
                // existing one.
                binder.viewPager.adapter = AdvantagesPagerAdapter(supportFragmentManager)
                binder.indicatorView.setViewPager(binder.viewPager)
            }
        }
    }
}
