package navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.DetailsNavigator

/**
 * What the babysitter's applications page asks of navigation: the road of a row, and a sybebex's
 * details opened from its row (the result comes back under [requestCode]).
 */
interface ApplicationsViewActions {
    fun handleAction(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction?)

    fun showDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View>,
        requestCode: Int,
    )
}
