package com.braredor.di

import android.content.Context
import com.braredor.ui.trust.chart.PostChartActivity
import com.braredor.ui.trust.chart.PostChartIntroFragment
import com.braredor.ui.trust.chart.PostChartPageFragment
import com.braredor.ui.trust.chart.PostChartSignFragment
import com.braredor.viewmodel.trust.PostChartViewModel

/**
 * Injects the charter pager screens: each gets the factory of their shared PostChartViewModel.
 */
object AnalyticsInjector {
    fun injector(context: Context): AnalyticsInjector = this

    fun component(context: Context): AnalyticsInjector = this

    fun inject(activity: PostChartActivity) {
        activity.mViewModelFactory = PostChartViewModel.Factory
    }

    fun inject(fragment: PostChartIntroFragment) {
        fragment.mViewModelFactory = PostChartViewModel.Factory
    }

    fun inject(fragment: PostChartPageFragment) {
        fragment.mViewModelFactory = PostChartViewModel.Factory
    }

    fun inject(fragment: PostChartSignFragment) {
        fragment.mViewModelFactory = PostChartViewModel.Factory
    }
}
