package com.braredor.ui.trust.document

import com.braredor.resources.LayoutIds
import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.ui.widget.TransparentDialogFragment

/**
 * Dialog with only a layout and the DocumentPendingEvent tracker; it reads no arguments.
 */
class TrustUploadDocumentPendingDialog : TransparentDialogFragment() {

    private val layoutRes = LayoutIds.dialog_trust_document_upload_pending
    private val analyticsEvent: AnalyticsTracker = AnalyticsEvents.DocumentPendingEvent()
    override fun getAnalyticsTracker() = analyticsEvent

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    companion object {
        fun newInstance() = TrustUploadDocumentPendingDialog()
    }
}
