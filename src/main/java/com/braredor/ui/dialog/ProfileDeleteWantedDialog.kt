/*
 * Shows a Compose dialog asking the user to confirm profile deletion, reported to analytics as
 * UserWantToDeleteScreen. The screen's delete action calls submitInput on a WantedInput bound to
 * WantedDeleteViewModel. The screen draws the state the view model exposes, and dismissal goes
 * through the base class's onCloseDismiss.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.ProfileScreen.UserWantToDeleteScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.braredor.kmm.feature.profile.delete.wanted.WantedDeleteViewModel
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class ProfileDeleteWantedDialog : AnalyticsDialogCompose() {

    companion object {

        fun create(): ProfileDeleteWantedDialog {
            return ProfileDeleteWantedDialog()
        }
    }

    override val analyticsScreen: Analytics = UserWantToDeleteScreen

    // Scoped to the hosting activity
    private val viewModel: WantedDeleteViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Only the returned ComposeView is shown, and the base result is dropped.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext())
            .also { composeView ->
                composeView.setContent {
                    // This is not remembered, so each composition builds a new WantedInput and
                    // binds it again. deleteEvent then points at that newest instance.
                    val inputs = WantedDeleteViewModel.WantedInput()
                    // collectAsStateWithLifecycle collects only while the lifecycle is at least
                    // started. Changes made while stopped appear once it starts again.
                    ProfileDeleteWantedDialogScreen(
                        dialogState = viewModel
                            .bindInput(inputs)
                            .getState()
                            .collectAsStateWithLifecycle(),
                        deleteEvent = inputs::submitInput,
                        dismissEvent = ::onCloseDismiss
                    )
                }
            }
    }
}
