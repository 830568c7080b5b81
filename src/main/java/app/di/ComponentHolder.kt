package app.di

import android.content.Context
import com.braredor.di.ScreenGraph
import com.braredor.ui.place.list.PlaceListActivity

/** The component the place list injects itself through. */
object ComponentHolder {
    fun getComponent(context: Context) = PlaceListComponent(ScreenGraph.of(context))
}

/** Fills the place list from the application's graph: the shared view model factory. */
class PlaceListComponent(private val graph: ScreenGraph) {
    fun inject(activity: PlaceListActivity) {
        activity.mViewModelFactory = graph.viewModelFactory
    }
}
