/*
 * Handles payment-screen actions: refreshing the session user, resolving dialogs and returning to
 * the main activity.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import com.braredor.manager.UserSessionManager

class PaymentNavigator(
    private val paymentRouter: app.navigation2.PaymentNavigator,
    private val roadSolver: RoadSolver
) : PaymentActions {

    /**
     * Holds the UserSessionManager object, on which refreshUser calls refresh.
     */
    private val openPaymentHome = UserSessionManager

    override fun refreshUser(activity: FragmentActivity) {
        openPaymentHome.refresh()
    }

    override fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?) {
        // A null container opens no dialog.
        container?.also {
            roadSolver.solveRoad(activity, type, it)
        }
    }

    override fun openMain(activity: FragmentActivity) {
        paymentRouter.startMainActivity(activity)
    }
}
