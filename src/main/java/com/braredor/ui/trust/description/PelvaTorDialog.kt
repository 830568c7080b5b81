/*
 * Shows a dialog whose content is a Compose screen driven by PelvaTorViewModel. onCreateView
 * creates one DescriptionInput, binds it to get an output, feeds the output's state into the
 * screen, and routes the screen's callbacks back to the input. Text changes and the save action go
 * to the input, while the close action calls onCloseDismiss directly. The output's events flow,
 * collected in lifecycleScope, also closes the dialog, so it can be closed from the view model
 * side as well.
 */
package com.braredor.ui.trust.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.TrustAnalytics
import com.braredor.kmm.feature.trust.description.PelvaTorViewModel
import com.braredor.manager.analytics.AnalyticsDialogCompose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class PelvaTorDialog : AnalyticsDialogCompose() {

    companion object {
        fun newInstance(): PelvaTorDialog = PelvaTorDialog()
    }

    override val analyticsScreen: Analytics = TrustAnalytics.TrustFillDescriptionScreen

    private val viewModel by viewModel<PelvaTorViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The callbacks below act on this same instance that was handed to bind, which links user
        // actions to the bound output.
        val input = PelvaTorViewModel.DescriptionInput()
        val output = viewModel.bind(input)
        // Any emitted event closes the dialog after a short delay.
        output.events.onEach {
            // onEach suspends the collector, so each event waits its 200 ms before onCloseDismiss
            // runs, one event at a time.
            delay(200)
            onCloseDismiss()
        }.launchIn(lifecycleScope)
        return ComposeView(requireContext()).apply {
            setContent {
                PelvaTorDialogScreen(
                    dialogState = output.state.collectAsStateWithLifecycle(),
                    dismissEvent = {
                        onCloseDismiss()
                    },
                    validEvent = {
                        input.close()
                    },
                    descriptionEvent = {
                        input.changeDescription(it)
                    }
                )
            }
        }
    }
}
