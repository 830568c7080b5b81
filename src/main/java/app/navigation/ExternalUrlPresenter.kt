/*
 * When the view attaches, opens hireInfoUrl from RemoteConfigClient inside the main layout. The
 * property is read again on every attach rather than stored.
 */
package app.navigation

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.navigation2.ExternalUrlRouter
import com.braredor.kmm.client.remote.RemoteConfigClient

class ExternalUrlPresenter(
    private val externalUrlRouter: ExternalUrlRouter,
    private val config: RemoteConfigClient,
) : ViewAttachCallback {

    override fun onViewAttach(activity: FragmentActivity, mainLayout: ViewGroup) {
        externalUrlRouter.openUrl(activity, mainLayout, config.hireInfoUrl)
    }
}
