/*
 * Shows a Compose logout confirmation dialog and reports it as the logout analytics screen. Each
 * onCreateView binds a new ActionHolder to the LogoutViewModel and shows the resulting state flow.
 * On confirm it runs the logout action, dismisses, routes to onboarding and finishes the host
 * activity.
 */
package com.braredor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.Analytics
import analytics.ProfileScreen
import app.dialog7.DialogAction
import app.intent.RouteNavigator
import com.braredor.kmm.feature.profile.logout.LogoutViewModel
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileLogoutDialog : AnalyticsDialogCompose() {

    companion object {
        fun create() = ProfileLogoutDialog()
    }

    /**
     * Injected navigator, used here only to route to onboarding after logout.
     */
    private val logoutHelper: RouteNavigator by inject()

    private val viewModel: LogoutViewModel by viewModel()

    override val analyticsScreen: Analytics = ProfileScreen.LogoutScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is not used; the ComposeView built below becomes the dialog's
        // content.
        super.onCreateView(inflater, container, savedInstanceState)

        // Created once per onCreateView, outside composition, so recompositions keep the same
        // binding while a recreated view binds again.
        val inputHolder = LogoutViewModel.ActionHolder()
        val flows = viewModel.bindLogoutDialog(inputHolder)

        return ComposeView(requireContext()).apply {
            setContent {
                // Confirm runs the action first, then dismisses, then navigates and finishes with
                // requireActivity, which throws if the fragment is already detached.
                ProfileLogoutDialogScreen(
                    dialogState = flows.state.collectAsStateWithLifecycle(),
                    logoutEvent = {
                        //logic
                        inputHolder.runAction()

                        //navigation
                        onCloseDismiss()
                        logoutHelper.navigateRoute(
                            requireActivity(),
                            null,
                            DialogAction.Onboarding
                        )
                        requireActivity().finish()
                    },
                    dismissEvent = this@ProfileLogoutDialog::onCloseDismiss
                )
            }
        }
    }
}
