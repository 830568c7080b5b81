/*
 * Sends enterprise registration outcomes and contact and listing requests to the enterprise
 * router. It also opens the terms page through the external URL router. openTerms and
 * openSettingsUrl share one path, so both open settingsConfig.termsUrl.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.navigation2.ExternalUrlRouter
import com.braredor.kmm.client.remote.RemoteLinks

class EnterpriseNavigator(
    private val externalUrlRouter: ExternalUrlRouter,
    private val enterprisesRouter: app.navigation2.EnterpriseNavigator,
    private val settingsConfig: RemoteLinks
) : EnterprisesViewActions {

    override fun onRegistered(activity: FragmentActivity) {
        enterprisesRouter.showEnterpriseSuccess(activity)
    }

    override fun onCompanyUnavailable(activity: FragmentActivity) {
        enterprisesRouter.showEnterpriseFailure(activity)
    }

    override fun openTerms(activity: FragmentActivity, container: ViewGroup?) {
        openSettingsUrl(activity, container)
    }

    override fun openEnterprises(activity: FragmentActivity) {
        // The second argument is always null from here.
        enterprisesRouter.openEnterprises(activity, null)
    }

    override fun openEnterpriseContact(activity: FragmentActivity) {
        enterprisesRouter.startEnterpriseContact(activity)
    }

    override fun openSettingsUrl(activity: FragmentActivity, container: ViewGroup?) {
        // A null container skips opening the URL, so openTerms then does nothing either.
        container?.also {
            externalUrlRouter.openUrl(activity, it, settingsConfig.termsUrl)
        }
    }
}
