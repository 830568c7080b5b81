/*
 * Turns container lifecycle callbacks into navigation. Entering a container hands the caller's
 * dialog action and container to RoadSolver. Selecting one opens the place list with the selection
 * code and animation flag. Every other callback ignores its context and has RoadSolver resolve one
 * fixed DialogAction, so resume, pause, stop, destroy, save and restore each open their own dialog
 * tag. No state is kept between calls, so the callbacks may arrive in any order.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.FilterNavigator
import app.navigation2.PlaceListNavigator

class AddressNavigator2(
    private val addressRouter: PlaceListNavigator,
    private val filterRouter: FilterNavigator,
    private val roadSolver: RoadSolver,
) : ContainerTransitionListener {

    override fun onContainerEnter(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?) {
        // Only here do the action and the container come from the caller. Both may be null and go
        // to RoadSolver as given.
        roadSolver.solveRoad(activity, type, container)
    }

    override fun onContainerSelect(activity: FragmentActivity, code: Int?, animate: Boolean) {
        addressRouter.startPlaceListWithSelection(activity, animate, code)
    }

    override fun onContainerResume(activity: FragmentActivity) {
        roadSolver.solveRoad(activity, DialogAction.TagHiddenBSDialog)
    }

    override fun onContainerPause(activity: FragmentActivity) {
        roadSolver.solveRoad(activity, DialogAction.TagPunctualBSDialog)
    }

    override fun onContainerStop(activity: FragmentActivity) {
        roadSolver.solveRoad(activity, DialogAction.RecurrentBsDialogTag)
    }

    override fun onContainerDestroy(activity: FragmentActivity) {
        roadSolver.solveRoad(activity, DialogAction.TagFullBSDialog)
    }

    override fun onContainerSave(activity: FragmentActivity) {
        roadSolver.solveRoad(activity, DialogAction.TagHolidayBSDialog)
    }

    override fun onContainerRestore(activity: FragmentActivity) {
        roadSolver.solveRoad(activity, DialogAction.TutoringBsDialogTag)
    }
}
