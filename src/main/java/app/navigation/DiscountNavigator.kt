/*
 * Opens discount, about-link and dialog screens for discount views and for the subscription post
 * coordinator. The coordinator methods only delegate to the DiscountActions methods, so the
 * container null checks live in one place.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.ExternalUrlRouter
import com.braredor.kmm.client.remote.RemoteLinks
import coordinator.SubscriptionPostCoordinator

class DiscountNavigator(
    private val externalUrlRouter: ExternalUrlRouter,
    private val discountRouter: app.navigation2.DiscountNavigator,
    private val roadSolver: RoadSolver,
    private val aboutConfig: RemoteLinks
) : DiscountActions, SubscriptionPostCoordinator {

    override fun openDiscount(activity: FragmentActivity, url: String?) {
        // The offer's url may be null and reaches the router unchanged, together with the fixed
        // value 2534.
        discountRouter.openDiscountsOfOffer(activity, url, 2534)
    }

    override fun openAboutUrl(activity: FragmentActivity, container: ViewGroup?) {
        // A null container opens nothing. The about link comes from the injected RemoteLinks.
        container?.also {
            externalUrlRouter.startAboutUrl(activity, it, aboutConfig)
        }
    }

    override fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?) {
        container?.also {
            roadSolver.solveRoad(activity, type, it)
        }
    }

    /**
     * The coordinator's root layout is non-null, so openDialog's null check always passes on this
     * path.
     */
    override fun handleCurrentCardAction(activity: FragmentActivity, rootLayout: ViewGroup, action: DialogAction) =
        openDialog(activity, rootLayout, action)

    override fun showConditions(activity: FragmentActivity, rootLayout: ViewGroup) = openAboutUrl(activity, rootLayout)

    override fun showDeductInfo(activity: FragmentActivity, info: String?) = openDiscount(activity, info)
}
