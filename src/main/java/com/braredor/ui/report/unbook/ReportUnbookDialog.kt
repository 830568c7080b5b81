/*
 * Dialog fragment for reporting an unbook, driven by a DialogAction route passed in its arguments.
 * onCreate reads the route, and onCreateView wraps it in an UnbookInput bound to UnbookViewModel.
 * The view model's state feeds a Compose screen, whose text edits and save action are sent back to
 * that input. Every event the view model emits closes the dialog after a short pause, and a Sent
 * event first shows its message as a toast. newInstance stores the route, and it must be used
 * because onCreateView needs road set.
 */
package com.braredor.ui.report.unbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import analytics.Analytics
import analytics.AbuseAnalytics
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.braredor.kmm.feature.report.unbook.UnbookViewModel
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.report.abuse.ReportAbuseDialogScreen
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog7.DialogAction

class ReportUnbookDialog : AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics = AbuseAnalytics.UnbookReportScreen

    private val vm: UnbookViewModel by viewModel()
    /**
     * Set only in onCreate from the arguments; without arguments it stays uninitialized and
     * onCreateView throws on access.
     */
    lateinit var road: DialogAction.ReportUnbookDialog2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the bundle has no route or holds a different DialogAction type.
            road = it.getRoad()!! as DialogAction.ReportUnbookDialog2
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A new input is made each time the view is created, and bindInput returns the event flow
        // and state used below.
        val input = UnbookViewModel.UnbookInput(road)
        val output = vm.bindInput(input)
        // Collected on the fragment's lifecycleScope, so it can outlive the view; any event type
        // closes the dialog, not only Sent.
        output.events.onEach { event ->
            if (event is UnbookViewModel.UnbookEvent.Sent) {
                Toast.makeText(activity, event.successMessage, Toast.LENGTH_LONG).show()
            }
            // Waits 200 ms before onCloseDismiss, which gives the toast time to be queued before
            // the dialog goes away.
            delay(200)
            onCloseDismiss()
        }.launchIn(lifecycleScope)

        return ComposeView(requireContext()).apply {
            setContent {
                ReportUnbookDialogScreen(
                    dialogState = output.state.collectAsStateWithLifecycle(),
                    reportEvent = input::changeDescription,
                    dismissEvent = ::onCloseDismiss,
                    validEvent = input::triggerBack
                )
            }
        }
    }

    companion object {
        /**
         * The route goes into the arguments bundle, which the fragment keeps across recreation, so
         * onCreate can read it back each time.
         */
        fun newInstance(road: DialogAction.ReportUnbookDialog2): ReportUnbookDialog = ReportUnbookDialog().apply {
            arguments = Bundle().also {
                it.putRoad(road)
            }
        }
    }

}
