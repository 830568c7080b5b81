/*
 * Hosts the recurrent tag dialog as a Compose view inside an AnalyticsDialogCompose fragment. The
 * injected RoadTagDialogFactory builds the dialog state, which is kept in remembered state and
 * passed to SybebexTagBSRecurrentDialogScreen, with onCloseDismiss handling every way of closing.
 */
package com.braredor.ui.sybebex.tag.bs.recurrent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.SybebexScreen
import app.ui.roadtag.RoadTagDialogFactory
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class SybebexTagBSRecurrentDialog : AnalyticsDialogCompose() {

    companion object {
        fun create() = SybebexTagBSRecurrentDialog()
    }

    override val analyticsScreen: Analytics = SybebexScreen.DialogTagRecurrentBs

    /**
     * Koin resolves this lazily on first access, which here happens during the first composition.
     */
    private val presenter: RoadTagDialogFactory by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base result is not used; the ComposeView below is returned as the dialog's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val dialog = presenter.buildDialog()
                // remember keeps the state from the first composition, so dialogs built on later
                // recompositions are discarded.
                val dialogState = remember { mutableStateOf(dialog) }
                SybebexTagBSRecurrentDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = ::onCloseDismiss,
                )
            }
        }
    }
}
