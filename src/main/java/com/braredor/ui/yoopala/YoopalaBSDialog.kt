/*
 * Hosts a Compose screen in a dialog: onCreateView returns a ComposeView whose content asks the
 * injected WordingProvider for a page, holds it in remembered state and hands that state, with
 * onCloseDismiss as the dismiss event, to YoopalaBSDialogScreen. Analytics sees it as the
 * DetailsApplyDialogYoopalaBabysitter screen.
 */
package com.braredor.ui.yoopala

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.SybebexScreen
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import ui.wording.WordingProvider

class YoopalaBSDialog : AnalyticsDialogCompose() {
    companion object {
        fun newInstance(): YoopalaBSDialog {
            return YoopalaBSDialog()
        }

        /** The call form YoopalaRouter uses. */
        fun create() = newInstance()
    }

    override val analyticsScreen: Analytics
        get() = theme

    private val theme: Analytics = SybebexScreen.DetailsApplyDialogYoopalaBabysitter
    /**
     * Koin resolves this lazily, on first use inside the composition.
     */
    private val viewModel: WordingProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).also { it ->
            it.setContent {
                val page = viewModel.buildPage()
                // buildPage runs again on each recomposition, yet remember keeps the state made
                // from the first page, so later results are dropped.
                val uiModel = remember {
                    mutableStateOf(page)
                }
                YoopalaBSDialogScreen(
                    dialogState = uiModel,
                    dismissEvent = ::onCloseDismiss
                )
            }
        }
    }
}
