/*
 * Shows a dialog fragment whose content is a Compose view instead of an inflated layout. It
 * reports a fixed analytics screen, gets a tutoring view model through Koin, builds the dialog
 * state from it and passes that state, with the fragment's close handler, to the screen
 * composable.
 */
package com.braredor.ui.sybebex.tag.bs.tutoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.SybebexScreen
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import tutoringtag.TutoringViewModel

class SybebexTagBSTutoringDialog : AnalyticsDialogCompose() {

    private val screen = SybebexScreen.DialogTagTutoringBs
    /**
     * Returns the same screen value on every read, so analytics always sees this dialog as one
     * screen.
     */
    override val analyticsScreen get() = screen

    private val viewModel: TutoringViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view the base class returns is discarded; only the ComposeView built below is shown.
        super.onCreateView(inflater, container, savedInstanceState)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val dialog = viewModel.createDialogState()
            // createDialogState runs again on each recomposition, but remember keeps only the
            // first result, so later results never replace the state.
            val dialogState = remember { mutableStateOf(dialog) }

            SybebexTagBSTutoringDialogScreen(
                dialogState = dialogState,
                dismissEvent = ::onCloseDismiss
            )
        }

        return composeView
    }

    companion object {
        fun newInstance() = SybebexTagBSTutoringDialog()
    }
}
