package com.braredor.injection

import android.content.Context
import com.braredor.di.ScreenGraph
import com.braredor.ui.community.list.CommunityListFragment

/** The component the community list injects itself through. */
object AppComponents {
    fun component(context: Context) = CommunityListComponent(ScreenGraph.of(context))
}

/** Fills the community list from the application's graph: the shared view model factory and remote config. */
class CommunityListComponent(private val graph: ScreenGraph) {
    fun inject(fragment: CommunityListFragment) {
        fragment.mViewModelFactory = graph.viewModelFactory
        fragment.mRemoteConfig = graph.app.remoteSyncClient
    }
}
