/*
 * Picker dialog for the front side of a document. It only supplies a layout, a front-side
 * analytics event and DocumentSide.FRONT, and leaves picking and upload handling to PickerDialog.
 */
package com.braredor.ui.trust.document

import com.braredor.resources.LayoutIds
import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.manager.file.picker.document.DocumentSide
import com.braredor.ui.picker.PickerDialog

class TrustUploadDocumentFrontDialog : PickerDialog() {

    private val layoutRes = LayoutIds.dialog_trust_document_upload_front
    private val analyticsEvent: AnalyticsTracker = AnalyticsEvents.DocumentFrontEvent()
    override fun getAnalyticsTracker() = analyticsEvent

    /**
     * PickerDialog reads this side through getUploadSide.
     */
    private var documentSide: DocumentSide = DocumentSide.FRONT
    override fun getUploadSide() = documentSide

    override val layoutResId: Int get() {
        return layoutRes
    }

    companion object {
        fun newInstance() = TrustUploadDocumentFrontDialog()
    }
}
