/*
 * Holds the fragment callbacks shared by the subscription navigators. A show event hands the
 * dialog action to the RoadSolver. An intent whose "bundle" extra carries a nonzero subscription
 * id opens the subscription success dialog. Subclasses inherit both callbacks and may override
 * onFragmentShow.
 */
package app.navigation

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.ChatNavigator
import com.braredor.ui.util.getSubscriptionId

abstract class BaseSubscriptionNavigator(
    private val subscriptionRouter: ChatNavigator,
    private val roadSolver: RoadSolver,
) : BaseFragmentListener {

    override fun onFragmentShow(activity: FragmentActivity, snackLayout: ViewGroup?, action: DialogAction) {
        // Without a snackbar container the action is dropped and nothing is resolved.
        if (snackLayout != null) {
            roadSolver.solveRoad(activity, action, snackLayout)
        }
    }

    override fun onFragmentIntent(activity: FragmentActivity, intent: Intent?) {
        // A null intent and a missing "bundle" extra both give null here, so the id falls back to
        // 0 and no dialog opens.
        val bundle = intent?.getBundleExtra("bundle")
        // 0 means no subscription was passed in the intent
        val subscriptionId = bundle?.getSubscriptionId() ?: 0
        if (subscriptionId != 0) {
            subscriptionRouter.showSubscriptionSuccessDialog(activity, subscriptionId)
        }
    }
}
