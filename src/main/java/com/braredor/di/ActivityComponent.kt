package com.braredor.di

import com.braredor.ui.application.list.ApplicationListActivity
import com.braredor.ui.debug.DebugActivity

/** Fills the activities that inject themselves through BSApplication.activityInjector(). */
class ActivityComponent(private val graph: ScreenGraph) {

    fun inject(activity: ApplicationListActivity) {
        activity.mViewModelFactory = graph.viewModelFactory
    }

    fun inject(activity: DebugActivity) {
        activity.mViewModelFactory = graph.viewModelFactory
    }
}
