package com.braredor.di

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.braredor.core.viewmodel.DebugViewModel
import com.braredor.manager.SocialNetworkManager
import com.braredor.manager.feature.navigation.Coordinator
import com.braredor.ui.debug.DebugActivity

// The activity's injection, beside the component so that the component builds without it.
fun ActivityComponent.inject(activity: DebugActivity) {
    activity.mViewModelFactory = viewModelFactory { initializer { DebugViewModel(graph.app.deepLinkHandler) } }
    activity.mSocialNetwork = SocialNetworkManager(graph.app.imageLoader.linkedProviders)
    activity.coordinator = Coordinator.Impl
}
