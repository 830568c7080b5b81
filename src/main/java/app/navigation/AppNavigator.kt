/*
 * Routes the app's screen actions and the home coordinator's callbacks to a set of feature
 * routers. Each AppActions method either forwards to one router or first drops null or zero input.
 * Most one-line overrides below only rename or reorder arguments and call those methods. Dialog
 * actions go through RoadSolver, and both detail-opening paths use the router's shared-element
 * overload with the fixed request code 19. No state is kept between calls.
 */
package app.navigation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair as TransitionPair
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import app.intent.RoadSolver
import app.navigation2.SybebexNavigator
import app.navigation2.ChatNavigator
import app.navigation2.DetailsNavigator
import app.navigation2.ExternalRouterHub
import app.navigation2.ExternalUrlRouter
import app.navigation2.GenerationRouter
import app.navigation2.ListRouter
import app.navigation2.PaymentNavigator
import app.navigation2.PostReviewNavigator
import app.navigation2.ReviewNavigator
import app.navigation2.SettingsNavigator
import app.prompt.DevelopmentPrompt
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.manager.UserSessionManager
import com.braredor.ui.util.getSubscriptionId

class AppNavigator(
    private val detailsRouter: DetailsNavigator,
    private val listRouter: ListRouter,
    private val dispatchRouter: ExternalRouterHub,
    private val externalUrlRouter: ExternalUrlRouter,
    private val generationRouter: GenerationRouter,
    private val hireRouter: SettingsNavigator,
    private val installedRouter: SybebexNavigator,
    private val paymentRouter: PaymentNavigator,
    private val reviewRouter: PostReviewNavigator,
    private val subscriptionRouter: ChatNavigator,
    private val reportRouter: ReviewNavigator,
    private val remoteConfig: RemoteConfigClient,
    private val roadSolver: RoadSolver
) : AppActions, HomeParentCoordinator {

    private val manager = UserSessionManager

    override fun openList(activity: FragmentActivity, index: Int) {
        listRouter.startList(activity, index)
    }

    override fun openSybebexDetails(
        activity: FragmentActivity,
        sybebexId: Int?,
        options: app.navigation2.DetailsNavigator.SybebexTransitionData,
        matchedViews: List<Triple<Int, View?, String>>,
        hiddenViews: List<Triple<Int, View?, String>>
    ) {
        // A null sybebexId skips navigation entirely. The Int in each Triple is never read, and 19
        // is the same request code the non-null overload below passes.
        sybebexId?.also {
            detailsRouter.startSybebexDetailsActivityWithTransition(
                activity,
                it,
                19,
                options,
                // The router shares each view under its transition name and hides the views alone.
                matchedViews.mapNotNull { (_, view, name) -> view?.let { androidx.core.util.Pair(it, name) } },
                hiddenViews.mapNotNull { it.second }
            )
        }
    }

    override fun openDialog(activity: FragmentActivity, container: ViewGroup?, type: DialogAction?) {
        roadSolver.solveRoad(activity, type, container)
    }

    override fun openListPage(activity: FragmentActivity, index: Int) {
        listRouter.startListPage(activity, index)
    }

    override fun openSubscription(activity: FragmentActivity, data: Intent?) {
        // The subscription id is read from the Bundle stored under the extra key "bundle". A null
        // intent, a missing bundle, a null id or an id of 0 all end the chain, so an id of 42
        // shows the success dialog and 0 shows nothing.
        data?.getBundleExtra("bundle")?.getSubscriptionId()?.takeIf { it != 0 }?.also { id ->
            subscriptionRouter.showSubscriptionSuccessDialog(activity, id)
        }
    }

    override fun openHire(activity: FragmentActivity) {
        // A new DevelopmentPrompt is built on every call and handed to the settings router
        // together with remoteConfig.
        hireRouter.checkDevelopmentSettings(activity, remoteConfig, DevelopmentPrompt())
    }

    /**
     * All three ids are required, and any null makes this a no-op. DialogAction takes them as
     * user, sybebex, application, not in parameter order.
     */
    override fun openReport(activity: FragmentActivity, sybebexId: Int?, applicationId: Int?, userId: Int?) {
        sybebexId?.also { sybebex ->
            applicationId?.also { application ->
                userId?.also { user ->
                    reportRouter.startReport(
                        activity,
                        DialogAction.ReportUnbookDialog2(user, sybebex, application)
                    )
                }
            }
        }
    }

    // The parent home's coordinator (HomeParentFragment) over the same routers.
    override fun onResume(activity: FragmentActivity) = openHire(activity)

    /**
     * This behaves the same as openDialog: the layout and the action may both be null and reach
     * RoadSolver unchanged.
     */
    override fun handleAction(activity: FragmentActivity, layout: ViewGroup?, action: DialogAction?) =
        openDialog(activity, layout, action)

    /**
     * Only the overload taking TransitionPair lists matches these argument types, so this opens
     * details with an empty list of hidden views.
     */
    override fun openDetails(
        activity: FragmentActivity,
        sybebexId: Int,
        transitionData: DetailsNavigator.SybebexTransitionData,
        sharedElements: List<TransitionPair<*, *>>
    ) = openSybebexDetails(activity, sybebexId, transitionData, sharedElements, emptyList())

    /**
     * This calls the router directly with request code 19. transitionNames sits in the position
     * where the Triple overload passes its hidden views, and the cast means callers must supply
     * View-to-String pairs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun openSybebexDetails(
        activity: FragmentActivity,
        sybebexId: Int,
        transitionData: DetailsNavigator.SybebexTransitionData,
        sharedElements: List<TransitionPair<*, *>>,
        transitionNames: List<View>
    ) = detailsRouter.startSybebexDetailsActivityWithTransition(
        activity, sybebexId, 19, transitionData, sharedElements as List<TransitionPair<View, String>>, transitionNames
    )

    /**
     * The sybebex id is used as the list index.
     */
    override fun showEndConfirmation(activity: FragmentActivity, sybebexId: Int) = openList(activity, sybebexId)

    /**
     * The sybebex id is likewise passed as the page index.
     */
    override fun showDeleteConfirmation(activity: FragmentActivity, sybebexId: Int) = openListPage(activity, sybebexId)

    /**
     * bsgUserId becomes openReport's userId and applicationId moves ahead of it to match
     * openReport's order. A null in any of the three ids still makes this a no-op.
     */
    override fun confirmUnbook(activity: FragmentActivity, sybebexId: Int?, bsgUserId: Int?, applicationId: Int?) =
        openReport(activity, sybebexId, applicationId, bsgUserId)

    override fun handleSubscriptionResult(activity: FragmentActivity, data: Intent?) = openSubscription(activity, data)
}
