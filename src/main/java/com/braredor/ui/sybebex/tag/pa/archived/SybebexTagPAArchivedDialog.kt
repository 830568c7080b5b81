/*
 * Hosts the archived tag dialog as a fragment that returns a ComposeView. It reports a fixed
 * analytics screen, gets an alert factory through Koin, creates the alert state and hands it, with
 * the fragment's close handler, to the matching screen composable.
 */
package com.braredor.ui.sybebex.tag.pa.archived

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.SybebexScreen
import app.tag.TagAlertFactory
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class SybebexTagPAArchivedDialog : AnalyticsDialogCompose() {

    private val screen = SybebexScreen.DialogTagArchivedPa
    override val analyticsScreen get() = screen

    private val viewModel: TagAlertFactory by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is ignored; the ComposeView from apply is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val dialog = viewModel.createAlert()
                // createAlert is called on every recomposition, yet remember holds the first
                // alert, so the dialog keeps showing its initial content.
                val dialogState = remember { mutableStateOf(dialog) }

                SybebexTagPAArchivedDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = ::onCloseDismiss
                )
            }
        }
    }

    companion object {
        fun newInstance() = SybebexTagPAArchivedDialog()
    }
}
