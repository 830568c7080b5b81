/*
 * Hosts a dialog fragment whose Compose content shows one ImageDialog built by the injected
 * WordingProvider, and declares TrustScanPendingScreen as its analytics screen. onCreateView
 * builds the ImageDialog, wraps it in Compose state and passes it, with onCloseDismiss as the
 * close callback, to TrustUploadDocumentPendingDialogScreen, which draws it.
 */
package com.braredor.ui.trust.upload.document.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import analytics.Analytics
import analytics.TrustAnalytics
import app.wording4.WordingProvider
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject

class TrustUploadDocumentPendingDialog: AnalyticsDialogCompose() {

    override val analyticsScreen: Analytics
            = TrustAnalytics.TrustScanPendingScreen

    companion object{

        fun newInstance(): TrustUploadDocumentPendingDialog = TrustUploadDocumentPendingDialog()

    }

    private val viewModel : WordingProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base view is discarded, so the returned ComposeView is the dialog's only content.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                val dialog = viewModel.toDialog()
                TrustUploadDocumentPendingDialogScreen(
                    dialogState = remember {
                        mutableStateOf(dialog)
                    },
                    dismissEvent = this@TrustUploadDocumentPendingDialog::onCloseDismiss
                )
            }
        }
    }

}
