/*
 * Builds a dialog whose view is a ComposeView: its content converts the injected WordingProvider
 * to a UI model, keeps that in remembered state, and gives it to YoopalaPADialogScreen along with
 * onCloseDismiss for dismissal. The analyticsScreen getter reports the DialogYoopalaParent screen.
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
import app.wording7.WordingProvider
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class YoopalaPADialog : AnalyticsDialogCompose() {
    companion object {
        fun newInstance(): YoopalaPADialog {
            return YoopalaPADialog()
        }

        /** The call form YoopalaRouter uses. */
        fun create() = newInstance()
    }

    override val analyticsScreen: Analytics
        get() = theme

    private val theme: Analytics = SybebexScreen.DialogYoopalaParent
    /**
     * Injected lazily by Koin, so it is first resolved when the composition runs.
     */
    private val viewModel: WordingProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).also { it ->
            it.setContent {
                val page = viewModel.toUiModel()
                // toUiModel is called on every recomposition, but only its first result seeds the
                // remembered state; later results are discarded.
                val uiModel = remember {
                    mutableStateOf(page)
                }

                YoopalaPADialogScreen(
                    dialogState = uiModel,
                    dismissEvent = ::onCloseDismiss
                )
            }
        }
    }
}
