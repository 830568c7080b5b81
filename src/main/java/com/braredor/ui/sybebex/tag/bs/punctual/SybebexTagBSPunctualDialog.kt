/*
 * Hosts the punctual tag dialog as a Compose view inside an AnalyticsDialogCompose fragment. The
 * injected WordingProvider builds the model, which is kept in remembered state and passed to
 * SybebexTagBSPunctualDialogScreen, with onCloseDismiss handling every way of closing.
 */
package com.braredor.ui.sybebex.tag.bs.punctual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.SybebexScreen
import app.wording5.WordingProvider
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class SybebexTagBSPunctualDialog : AnalyticsDialogCompose() {

    companion object {
        fun create() = SybebexTagBSPunctualDialog()
    }

    override val analyticsScreen: Analytics = SybebexScreen.DialogTagPunctualBs

    /**
     * Koin resolves this lazily on first access, which here happens during the first composition.
     */
    private val presenter: WordingProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base result is not used; the ComposeView below is returned as the dialog's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val dialog = presenter.buildUiModel()
                // remember keeps the model from the first composition, so models built on later
                // recompositions are discarded.
                val dialogState = remember { mutableStateOf(dialog) }
                SybebexTagBSPunctualDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = ::onCloseDismiss,
                )
            }
        }
    }
}
