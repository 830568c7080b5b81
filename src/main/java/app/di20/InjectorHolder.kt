package app.di20

import android.content.Context
import com.braredor.di.ScreenGraph
import com.braredor.ui.community.scan.CommunityScanActivityOld
import com.braredor.ui.community.search.CommunitySearchActivity
import navigation.DetailsNavigationController

/** The component the community search and the legacy contact scan inject themselves through. */
object InjectorHolder {
    fun getComponent(context: Context) = CommunitySearchComponent(ScreenGraph.of(context))
}

/** Fills them from the application's graph: the shared view model factory and the details router. */
class CommunitySearchComponent(private val graph: ScreenGraph) {
    fun inject(activity: CommunitySearchActivity) {
        activity.coordinator = DetailsNavigationController(graph.app.eventBus)
        activity.mViewModelFactory = graph.viewModelFactory
    }

    fun inject(activity: CommunityScanActivityOld) {
        activity.mViewModelFactory = graph.viewModelFactory
    }
}
