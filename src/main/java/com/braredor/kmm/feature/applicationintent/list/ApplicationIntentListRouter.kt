/*
 * Routes a dialog action from the list: an ApplicationFrom action opens the details activity for
 * its sybebexType with request code 6, and any other action goes to roadSolver.solveRoad with null
 * as the third argument.
 */
package com.braredor.kmm.feature.applicationintent.list

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.DetailsNavigator

class ApplicationIntentListRouter(
    private val detailsRouter: DetailsNavigator,
    private val roadSolver: RoadSolver
) : ApplicationIntentListListener {

    override fun showApplicationIntent(
        activity: FragmentActivity,
        action: DialogAction
    ) {
        when (action) {
            is DialogAction.ApplicationFrom -> detailsRouter.startApplicationDetailsActivity(
                activity,
                action.sybebexType,
                requestCode = 6
            )
            else -> roadSolver.solveRoad(activity, action, null)
        }
    }
}
