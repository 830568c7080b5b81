/*
 * Hosts the tutoring dialog in a ComposeView returned from onCreateView. The wording comes from
 * the injected WordingProvider and is kept in remembered state for the screen composable. Both the
 * close button and a dismiss request call the base class's onCloseDismiss.
 */
package com.braredor.ui.sybebex.tag.pa.tutoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import org.koin.android.ext.android.inject
import com.braredor.manager.analytics.AnalyticsDialogCompose
import ui.wording2.WordingProvider
import analytics.Analytics
import analytics.SybebexScreen

/**
 * Dialog with a tutoring chip header and one dismiss button; it reports
 * SybebexScreen.DialogTagTutoringPa as its analytics screen.
 */
class SybebexTagPATutoringDialog : AnalyticsDialogCompose() {
    private val analyticsPage: Analytics = SybebexScreen.DialogTagTutoringPa

    companion object {
        /**
         * Takes no arguments and sets no bundle, so each dialog depends only on the injected
         * provider for its content.
         */
        fun newInstance(): SybebexTagPATutoringDialog {
            return SybebexTagPATutoringDialog()
        }
    }

    /**
     * Each read returns the same fixed SybebexScreen.DialogTagTutoringPa value.
     */
    override val analyticsScreen: Analytics get() = analyticsPage
    private val viewModel: WordingProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class still runs its own onCreateView, but its returned view is discarded in
        // favour of the ComposeView below.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // built on every composition, only the first value is kept in the state
                val content = viewModel.build()
                val dialogState = remember { mutableStateOf(content) }
                SybebexTagPATutoringDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = this@SybebexTagPATutoringDialog::onCloseDismiss,
                )
            }
        }
    }
}
