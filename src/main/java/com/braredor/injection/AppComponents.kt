package com.braredor.injection

import android.content.Context
import app.di20.FeatureViewModelFactory
import app.network.InvoiceService
import app.network.ReviewService
import com.braredor.di.ScreenGraph
import com.braredor.feature.viewmodel.ConnectionViewModel
import com.braredor.manager.SocialNetworkManager
import com.braredor.manager.navigation.coordinator.CommunityNavigationCoordinator
import com.braredor.model.viewmodel.community.CommunityViewModel
import com.braredor.model.viewmodel.community.HomeCommunityViewModel
import com.braredor.ui.community.list.CommunityListFragment
import javax.inject.Provider
import org.koin.core.context.GlobalContext

/** The component the community list injects itself through. */
object AppComponents {
    fun component(context: Context) = CommunityListComponent(ScreenGraph.of(context))
}

/**
 * Fills the community list from the application's graph: its view models (the community list's and
 * the search state), remote config, the community router behind its coordinator, and the social
 * sign-in results' handler.
 */
class CommunityListComponent(private val graph: ScreenGraph) {
    fun inject(fragment: CommunityListFragment) {
        fragment.mViewModelFactory = FeatureViewModelFactory(
            mapOf(
                CommunityViewModel::class.java to Provider {
                    val koin = GlobalContext.get()
                    HomeCommunityViewModel(graph.app.pushTokenManager, koin.get<ReviewService>(), koin.get<InvoiceService>())
                },
                ConnectionViewModel::class.java to Provider { ConnectionViewModel() },
            )
        )
        fragment.mRemoteConfig = graph.app.remoteSyncClient
        fragment.coordinator = CommunityNavigationCoordinator(graph.app.startupTracker)
        fragment.mSocialNetwork = SocialNetworkManager(graph.app.imageLoader.linkedProviders)
    }
}
