package app.navigation

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.navigation2.DetailsNavigator

interface DetailsHireActions {
    fun showRoute(
        activity: FragmentActivity,
        group: ViewGroup?,
        dialogAction: DialogAction?,
    )
    fun showDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        data: DetailsNavigator.SybebexTransitionData,
        viewsToTransition: List<View>,
    )
    fun openHire(activity: FragmentActivity)
}
