/*
 * Shows the holiday tag dialog by hosting a Compose screen inside an analytics-aware dialog
 * fragment. onCreateView runs the base setup, then returns a ComposeView. That view asks the
 * injected DialogFactory for a model, keeps it in remembered state and hands it to
 * SybebexTagPAHolidayDialogScreen, with the screen's dismiss callback bound to onCloseDismiss.
 */
package com.braredor.ui.sybebex.tag.pa.holiday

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
import app.wording3.DialogFactory
import org.koin.android.ext.android.inject

class SybebexTagPAHolidayDialog : AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics = SybebexScreen.DialogTagHolidayPa

    private val viewModel: DialogFactory by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base call's returned view is discarded; only the ComposeView built below is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext())
            .apply {
                setContent {
                    // The model is built on every composition, but only the first one is kept in the state.
                    val dialog = viewModel.createDialog()
                    val dialogState = remember { mutableStateOf(dialog) }
                    // The qualified this is required because a bare this inside apply would refer
                    // to the ComposeView, not the fragment.
                    SybebexTagPAHolidayDialogScreen(dialogState = dialogState, dismissEvent = this@SybebexTagPAHolidayDialog::onCloseDismiss)
                }
            }
    }

    companion object {
        fun newInstance() = SybebexTagPAHolidayDialog()
    }
}
