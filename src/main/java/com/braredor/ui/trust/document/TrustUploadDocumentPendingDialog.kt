package com.braredor.ui.trust.document

import com.braredor.resources.LayoutIds
import analytics.Analytics
import analytics.TrustAnalytics
import com.braredor.ui.widget.TransparentDialogFragment

/**
 * Dialog with only a layout and the scan-pending screen hit; it reads no arguments.
 */
class TrustUploadDocumentPendingDialog : TransparentDialogFragment() {

    private val layoutRes = LayoutIds.dialog_trust_document_upload_pending
    override val analyticsScreen: Analytics? = TrustAnalytics.TrustScanPendingScreen

    override val layoutResId: Int get() = layoutRes

    companion object {
        fun newInstance() = TrustUploadDocumentPendingDialog()
    }
}
