/*
 * Shows a badge trust dialog for one user route. newInstance stores a
 * DialogAction.TrustUserDialogTag in the arguments, and onCreate reads it back. onCreateView
 * passes it to UserBadgeTrustViewModel.observeRoad and renders the collected state with
 * TrustUserDialogScreen. When the screen emits a route, the dialog calls closeWithTracking and
 * then hands that route to the injected RouteNavigator, while a plain dismissal goes to
 * onCloseDismiss instead.
 */
package com.braredor.ui.trust.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.Analytics
import analytics.TrustAnalytics
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import com.braredor.kmm.feature.trust.user.UserBadgeTrustViewModel
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrustUserDialog: AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics= TrustAnalytics.TrustBadgeListScreen

    companion object{

        fun newInstance(road: DialogAction.TrustUserDialogTag): TrustUserDialog {
            return TrustUserDialog().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in onCreate, or road stays null and the
                    // dialog draws nothing.
                    putParcelable("trust_user_road", road)
                }
            }
        }

    }

    private var road: DialogAction.TrustUserDialogTag? = null
    private val viewModel : UserBadgeTrustViewModel by viewModel()

    private val navigator : RouteNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            road = it.getParcelable("trust_user_road")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {

            setContent {

                val roadSafe = road
                // Without a road nothing is composed, which leaves an empty ComposeView.
                if (roadSafe != null) {

                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // STARTED, so state updates pause while the dialog is in the background.
                    val state = viewModel.observeRoad(UserBadgeTrustViewModel.RoadInput(roadSafe)).state.collectAsStateWithLifecycle()

                    TrustUserDialogScreen(
                        dialogState = state,
                        roadEvent =  { road ->
                            closeWithTracking()
                            navigator.navigateRoute(requireActivity(), null, road)
                        },
                        dismissEvent = this@TrustUserDialog::onCloseDismiss
                    )
                }
            }
        }
    }

}
