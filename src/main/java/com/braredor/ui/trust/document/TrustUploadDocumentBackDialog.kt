/*
 * Picker dialog for the back side of an identity document. Injection runs before super.onCreate,
 * so the factory is ready before any view model is read. The action button closes the dialog and
 * starts an upload with the front URL kept in the activity-scoped preview view model.
 */
package com.braredor.ui.trust.document

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.resources.LayoutIds
import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.manager.file.picker.document.DocumentSide
import com.braredor.di.AnalyticsInjector
import com.braredor.ui.DocumentPreviewViewModel
import com.braredor.ui.picker.PickerDialog
import com.braredor.viewmodel.trust.DocumentUploadViewModel
import javax.inject.Inject

class TrustUploadDocumentBackDialog : PickerDialog() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so this instance and its frontUrl are shared with anything else that
     * reads it from the same activity. activity!! throws if the dialog is detached when this is
     * first read.
     */
    private val previewViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DocumentPreviewViewModel::class.java)
    }

    private val uploadViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DocumentUploadViewModel::class.java)
    }

    private val layoutRes = LayoutIds.dialog_trust_document_upload_back
    private val analyticsEvent: AnalyticsTracker = AnalyticsEvents.DocumentBackEvent()
    override fun getAnalyticsTracker() = analyticsEvent

    /**
     * Reported to the picker base through getUploadSide.
     */
    private var documentSide: DocumentSide = DocumentSide.BACK
    override fun getUploadSide() = documentSide
    override val layoutResId: Int get() {
        return layoutRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // context!! throws if the fragment is not attached yet.
        AnalyticsInjector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getActionView()?.setOnClickListener {
            closeDialog()
            // If no front URL is stored, the dialog still closes but nothing is uploaded.
            previewViewModel.frontUrl.value?.let { uploadViewModel.uploadDocument(it) }
        }
    }

    companion object {
        fun newInstance() = TrustUploadDocumentBackDialog()
    }
}
