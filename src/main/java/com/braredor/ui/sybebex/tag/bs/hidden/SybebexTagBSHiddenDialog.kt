/*
 * Hosts the hidden-tag bottom-sheet dialog in a ComposeView. A provider injected through Koin
 * builds the UI model, which is wrapped in remembered Compose state. That state goes to
 * SybebexTagBSHiddenDialogScreen, with the inherited onCloseDismiss as the single dismiss path.
 */
package com.braredor.ui.sybebex.tag.bs.hidden

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import app.tag.wording.IxdeZaProvider

internal class SybebexTagBSHiddenDialog : AnalyticsDialogCompose() {

    companion object {
        fun create(): SybebexTagBSHiddenDialog {
            return SybebexTagBSHiddenDialog()
        }
    }

    override val analyticsScreen: Analytics = SybebexScreen.DialogTagHiddenBs

    /**
     * Koin resolves this lazily on first access, which happens inside setContent when the content
     * first composes.
     */
    private val viewModel: IxdeZaProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val dialog = viewModel.createUiModel()
                // remember keeps only the first model in state; createUiModel still runs on later
                // recompositions, but its result is dropped.
                val dialogState = remember {
                    mutableStateOf(dialog)
                }
                // The MutableState itself is passed rather than its value, so the screen reads the
                // current model on its own.
                SybebexTagBSHiddenDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = this@SybebexTagBSHiddenDialog::onCloseDismiss
                )
            }
        }
    }
}
