package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.navigation2.ExternalUrlRouter
import com.braredor.kmm.client.remote.RemoteLinks

class EnterpriseNavigator(
    private val externalUrlRouter: ExternalUrlRouter,
    private val enterprisesRouter: app.navigation2.EnterpriseNavigator,
    private val settingsConfig: RemoteLinks
) : EnterpriseActions {

    override fun openEnterprises(activity: FragmentActivity) {
        enterprisesRouter.openEnterprises(activity, null)
    }

    override fun openEnterpriseContact(activity: FragmentActivity) {
        enterprisesRouter.startEnterpriseContact(activity)
    }

    /**
     * Nothing opens without a container. The injected RemoteLinks is handed over on every call.
     */
    override fun openSettingsUrl(activity: FragmentActivity, container: ViewGroup?) {
        container?.also {
            externalUrlRouter.startSettingsUrl(activity, it, settingsConfig)
        }
    }
}
