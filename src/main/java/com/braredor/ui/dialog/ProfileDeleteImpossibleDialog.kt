/*
 * Shows a Compose dialog saying the profile cannot be deleted, reported to analytics as
 * UserImpossibleToDeleteScreen. The injected MailDialogFactory supplies the dialog content,
 * RouteNavigator opens any route the dialog emits, and dismissal goes through the base class's
 * onCloseDismiss.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.ProfileScreen.UserImpossibleToDeleteScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.braredor.manager.analytics.AnalyticsDialogCompose
import app.mail.dialog.MailDialogFactory
import app.intent.RouteNavigator
import org.koin.android.ext.android.inject

class ProfileDeleteImpossibleDialog : AnalyticsDialogCompose() {

    companion object {

        fun create(): ProfileDeleteImpossibleDialog {
            return ProfileDeleteImpossibleDialog()
        }
    }

    override val analyticsScreen: Analytics = UserImpossibleToDeleteScreen

    private val viewModel: MailDialogFactory by inject()
    private val router: RouteNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base result is discarded, so the ComposeView built below is the dialog's only view.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext())
            .also { composeView ->
                composeView.setContent {
                    // createDialog runs on every composition, but remember keeps the dialog from
                    // the first one, so recompositions keep showing that same value.
                    val data = viewModel.createDialog()
                        .let { dialog -> remember { mutableStateOf(dialog) } }

                    // requireActivity is read only when a route fires, so the fragment must be
                    // attached at that moment.
                    showProfileDeleteImpossibleDialog(
                        dialogState = data,
                        roadEvent = { route -> router.navigateRoute(requireActivity(), null, route) },
                        dismissEvent = ::onCloseDismiss)
                }
            }
    }
}
