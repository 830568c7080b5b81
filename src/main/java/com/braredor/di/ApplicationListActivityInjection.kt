package com.braredor.di

import com.braredor.ui.application.list.ApplicationListActivity

// The activity's injection, beside the component so that the component builds without it.
fun ActivityComponent.inject(activity: ApplicationListActivity) {
    activity.mViewModelFactory = graph.viewModelFactory
}
