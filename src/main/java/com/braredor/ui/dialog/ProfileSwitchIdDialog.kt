/*
 * Shows a Compose dialog for switching ids, reported as the user-switch-id analytics screen.
 * Inside composition an InputHolder is remembered, and so are the flows from binding it, so
 * recomposition does not rebind the view model. The screen collects state and nullable messages,
 * and switch taps go to the holder. Each switched event closes the dialog one second later.
 */
package com.braredor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analytics.Analytics
import analytics.ProfileScreen
import com.braredor.kmm.feature.profile.switchid.SwitchIdViewModel
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileSwitchIdDialog : AnalyticsDialogCompose() {

    companion object {
        fun create() = ProfileSwitchIdDialog()
    }

    override val analyticsScreen: Analytics = ProfileScreen.UserSwitchIdScreen

    /**
     * Koin view model scoped to this fragment, bound to the input holder inside composition.
     */
    private val viewModel: SwitchIdViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the ComposeView returned below is shown, not the base view.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {

                val inputHolder = remember { SwitchIdViewModel.InputHolder() }
                // Keyed on inputHolder, which is itself remembered, so binding happens once per
                // composition.
                val outputFlows = remember(inputHolder) { viewModel.bindInput(inputHolder) }

                // Messages start as null until the flow emits, so the screen must handle no
                // message.
                profileSwitchIdDialogScreen(
                    state = outputFlows.state.collectAsStateWithLifecycle(),
                    messages = outputFlows.messages.collectAsStateWithLifecycle(null),
                    onSwitchTap = inputHolder::onSwitchTap,
                    onDismiss = this@ProfileSwitchIdDialog::onCloseDismiss
                )

                // Close the dialog one second after a switch has been made
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) starts this once per composition, but the collector
                    // runs in the fragment's lifecycleScope rather than the effect's scope. Each
                    // event waits 1000 ms before dismissing.
                    outputFlows.switchedEvents
                        .onEach { delay(1000) }
                        .onEach { onCloseDismiss() }
                        .launchIn(lifecycleScope)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
