package com.braredor.di

import com.braredor.ui.debug.DebugActivity

// The activity's injection, beside the component so that the component builds without it.
fun ActivityComponent.inject(activity: DebugActivity) {
    activity.mViewModelFactory = graph.viewModelFactory
}
