/*
 * Routes an entry URI to exactly one destination screen and then finishes the launching activity.
 * Blocking states are checked first, in a fixed order: missing resources, upkeep, ban, then
 * missing basic user data. Only when none of them applies does the routing go to a resolved
 * deeplink, then to a parsed route, and otherwise to the home screen.
 */
package com.braredor.ui

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.braredor.kmm.client.remote.RemoteConfigClient
import com.braredor.kmm.client.remote.RemoteLinks
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.manager.UserSessionManager
import com.braredor.ui.corrupt.StuckCorruptActivity.Companion.isResourceMissing
import deeplink.DeeplinkNavigator
import app.navigation2.SybebexNavigator
import app.navigation2.ProfileNavigator
import com.braredor.manager.router.activity.StuckRouter
import platform.PlatformInfo
import app.intent.Deeplink
import app.intent.RouteData

class AppEntryRouter(
    private val profileRouter: ProfileNavigator,
    private val stuckRouter: StuckRouter,
    private val router: RouteData,
    private val deeplinkSolver: DeeplinkNavigator,
    private val installedRouter: SybebexNavigator,
    private val aboutConfig: RemoteLinks,
    private val config: RemoteConfigClient,
    private val platformInfo: PlatformInfo,
    private val basicManager: UserBasicManager
) : DeeplinkHandler {

    private val appManager = UserSessionManager
    /**
     * Returns only config.isUpkeepEnabled; the handler argument is not read.
     */
    private fun isFeatureEnabled(handler: DeeplinkHandler, config: RemoteConfigClient): Boolean {
        return config.isUpkeepEnabled
    }

    private fun openRoute(activity: FragmentActivity, deeplink: Deeplink) {
        navigate(activity, deeplink, router)
    }

    /**
     * Both deeplink forms are computed before any blocking check, so they are resolved even when a
     * blocking screen wins. With a null uri, deepLinkV2 stays null and the solver is not called.
     */
    override fun handleDeeplink(activity: FragmentActivity, uri: Uri?) {
        // resolveFallbackDeeplink is tried only when resolveDeeplink returns null.
        val deepLinkV2 = uri?.let {
            deeplinkSolver.resolveDeeplink(uri)
                ?: deeplinkSolver.resolveFallbackDeeplink(uri)
        }
        val deeplink = parse(uri)
        // Zero for both animation ids shows the switch to the target screen without a transition.
        activity.overridePendingTransition(0, 0)
        // The branch order sets priority and the first true condition wins, so a banned user with
        // a valid deeplink still lands on the ban screen.
        when {
            activity.isResourceMissing() -> stuckRouter.startStuckCorruptActivity(activity)//check Corrupted
            isFeatureEnabled(this, config) -> stuckRouter.startStuckUpkeepActivity(activity)//check Upkeep
            basicManager.isBanned -> stuckRouter.startStuckBanActivity(activity)
            !basicManager.hasBasicData -> profileRouter.startPinActivity(activity, false)
            // A resolved deeplink takes precedence over the parsed route.
            deepLinkV2 != null ->

                deeplinkSolver.openDeeplink(
                    activity = activity,
                    deeplink = deepLinkV2,
                    links = config,
                    fallbackLinks = aboutConfig,
                    platformInfo = platformInfo,
                    user = appManager.billingRepository
                )

            deeplink != null -> openRoute(activity, deeplink)
            else -> {
                installedRouter.openHomeTop(activity)
            }

        }
        // Runs after whichever branch was taken, so this activity is closed in every case.
        activity.finish()
    }
}
