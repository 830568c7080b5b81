/*
 * Handles route dialogs through the road solver and shows a subscription success dialog after a
 * qualifying activity result.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.ChatNavigator
import com.braredor.ui.subscription.SubscriptionStatusCodes.isPendingStatus
import com.braredor.ui.util.getSubscriptionId

class SubscriptionResultNavigator(
    private val subscriptionRouter: ChatNavigator,
    private val roadSolver: RoadSolver,
) : ActivityResultActions {
    override fun showDialog(activity: FragmentActivity, group: ViewGroup, dialogAction: DialogAction) {
        val target = group ?: return
        roadSolver.solveRoad(activity, dialogAction, target)
    }

    override fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, intent: Intent?) {
        // Three gates must all pass: a pending-status request code, RESULT_OK, and a non-zero
        // subscription id.
        if (!isPendingStatus(requestCode)) return
        if (resultCode != Activity.RESULT_OK) return

        // A missing intent, a missing bundle, or no id in the bundle gives 0. For example, a
        // RESULT_OK result with a null intent shows nothing.
        val subscriptionId =
            intent
                ?.getBundleExtra("bundle")
                ?.getSubscriptionId()
                ?: 0

        if (subscriptionId == 0) return

        subscriptionRouter.showSubscriptionSuccessDialog(activity, subscriptionId)
    }
}
