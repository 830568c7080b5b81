package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver

/**
 * navigation2.DetailsNavigator is named in full because this class has the same simple name.
 */
class DetailsNavigator(
    private val detailsRouter: app.navigation2.DetailsNavigator,
    private val roadSolver: RoadSolver
) : DetailsActions {

    override fun openSybebexDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        options: app.navigation2.DetailsNavigator.SybebexTransitionData,
        matchedViews: List<Triple<Int, View?, String>>,
        code: Int
    ) {
        // A null sybebexId opens nothing and has no fallback.
        sybebexId?.also {
            // The router takes each shared view with its transition name; entries without a view
            // have nothing to share.
            val sharedViews = matchedViews.mapNotNull { (_, view, name) -> view?.let { androidx.core.util.Pair(it, name) } }
            detailsRouter.startSybebexDetailsActivityWithTransition(activity, it, code, options, sharedViews)
        }
    }

    override fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?) {
        // Without a container the dialog request is dropped.
        container?.also {
            roadSolver.solveRoad(activity, type, it)
        }
    }
}
