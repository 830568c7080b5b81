/*
 * Shows an abuse-report dialog whose kind comes from a DialogAction.AbuseAction that newInstance
 * stores in the fragment arguments and onCreate reads back. onCreateView binds an input carrying
 * that road to AbuseReportViewModel and renders the output state in Compose. Text changes and
 * clicks go back through the input. Each event from the view model closes the dialog, with a toast
 * only on success. road must be set before analyticsScreen or onCreateView read it.
 */
package com.braredor.ui.report.abuse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog7.DialogAction
import analytics.AbuseAnalytics
import analytics.Analytics
import com.braredor.kmm.feature.report.abuse.AbuseReportViewModel
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ReportAbuseDialog : AnalyticsDialogCompose() {

    /**
     * Lazy, so road is read on first access rather than at construction, when it is still unset.
     */
    override val analyticsScreen: Analytics by lazy {
        when (this.road) {
            is DialogAction.AbuseAction.AbuseFromApplication -> AbuseAnalytics.AbuseApplicationScreen
            is DialogAction.AbuseAction.AbuseFromSybebex -> AbuseAnalytics.AbuseSybebexScreen
            is DialogAction.AbuseAction.AbuseFromUser -> AbuseAnalytics.AbuseUserScreen
        }
    }

    lateinit var road: DialogAction.AbuseAction

    private val viewModel: AbuseReportViewModel by viewModel()

    /* Fragment lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! and cast throw if the arguments lack a road or hold another type. With null
        // arguments, road stays unset and later reads throw.
        arguments?.let { road = it.getRoad()!! as DialogAction.AbuseAction }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val input = AbuseReportViewModel.ReportInput(road)
        val output = viewModel.bind(input)

        output.events.onEach { event ->
            when (event) {
                is AbuseReportViewModel.SubmitResult.SubmitSuccess -> {
                    Toast.makeText(activity, event.successMessage, Toast.LENGTH_LONG).show()
                }
                else -> Unit
            }
            // Every event waits 200 ms and then dismisses, so the success toast is shown first.
            delay(200)
            onCloseDismiss()
        }
            .launchIn(lifecycleScope)
        return ComposeView(requireContext()).apply {
            setContent {
                ReportAbuseDialogScreen(
                    dialogState = output.state.collectAsStateWithLifecycle(),
                    reportEvent = input::notifyDescriptionChanged,
                    validEvent = input::performClick,
                    dismissEvent = this@ReportAbuseDialog::onCloseDismiss
                )
            }
        }
    }

    companion object {
        fun newInstance(road: DialogAction.AbuseAction): ReportAbuseDialog {
            val dialog = ReportAbuseDialog()
            val bundle = Bundle()
            // Arguments are kept when the fragment is recreated, so onCreate can restore road.
            bundle.putRoad(road)
            dialog.arguments = bundle
            return dialog
        }
    }
}
