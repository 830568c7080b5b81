package com.braredor.di

import app.di20.FeatureViewModelFactory
import app.repository.intent.ApplicationIntentRepository
import com.braredor.manager.coordinator.application.ApplicationListCoordinator
import com.braredor.ui.application.list.ApplicationListActivity
import com.braredor.ui.application.list.ApplicationListViewModel
import javax.inject.Provider
import org.koin.core.context.GlobalContext

// The activity's injection, beside the component so that the component builds without it.
fun ActivityComponent.inject(activity: ApplicationListActivity) {
    val repository = GlobalContext.get().get<ApplicationIntentRepository>()
    activity.mViewModelFactory = FeatureViewModelFactory(mapOf(ApplicationListViewModel::class.java to Provider { ApplicationListViewModel(repository) }))
    activity.coordinator = ApplicationListCoordinator(graph.app.eventBus, graph.app.subscriptionRouter())
    activity.requestConfig = graph.app.remoteAuthClient
}
