/*
 * Lets the signed-in user edit a community description, submit it, and see the save request's
 * progress on a call-to-action area. On view creation it fills the field from the session's
 * community, keeps a subtitle showing the trimmed character count, and wires both the CTA
 * container and its text to the same submit. Saving goes through
 * DocumentUploadViewModel.saveDescription, while state comes from
 * DescriptionViewModel.descriptionResult. LOADING locks the field, SUCCESS and JOB_SCHEDULER
 * dismiss after a short delay, and ERROR unlocks the field and shows the message on the input
 * layout.
 */
package com.braredor.ui.trust

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.common.ViewIds
import com.braredor.data.viewmodel.DescriptionViewModel
import com.braredor.data.viewmodel.DocumentUploadViewModel
import com.braredor.injection.AnalyticsInjector
import com.braredor.manager.UserManager
import com.braredor.manager.analytics.events.AnalyticsEvents
import com.braredor.manager.analytics.events.AnalyticsTracker
import app.errors.ApiErrorMessages
import com.braredor.model.api.ResourceStatus
import com.braredor.trust.LayoutIds
import com.braredor.trust.ResourceIds
import com.braredor.trust.StringIds
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.TextUtils
import com.braredor.ui.util.ViewUtils
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.status.RequestStatusDelegate
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class PelvaTorDialog : TransparentDialogFragment(), RequestStatusDelegate {

    override val layoutResId: Int = LayoutIds.dialog_trust_description

    override val analyticsScreen = AnalyticsEvents.PelvaTorScreen()

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity through activity!!, so the first access throws if the fragment
     * is not attached; fragments of the same activity get the same instance.
     */
    private val descriptionViewModel: DescriptionViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DescriptionViewModel::class.java)
    }

    private val ctaViewModel: DocumentUploadViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(DocumentUploadViewModel::class.java)
    }

    /**
     * View lookups are cached per view and reset through resettableLazyManager; only ctaLayout is
     * forced non-null and throws if the layout lacks that id.
     */
    private val descriptionEditText: EditText? by createResettableLazy(resettableLazyManager) {
        ViewUtils.findView(this, ViewIds.edit_input) as EditText?
    }
    private val descriptionLayout: TextInputLayout? by createResettableLazy(resettableLazyManager) {
        ViewUtils.findView(this, ViewIds.layout_input) as TextInputLayout?
    }
    override val ctaLayout: FrameLayout by createResettableLazy(resettableLazyManager) {
        ViewUtils.findView<View>(this, ResourceIds.layout_send)!! as FrameLayout
    }
    override val ctaImageView: ImageView? by createResettableLazy(resettableLazyManager) {
        ctaLayout.findViewById<ImageView>(ViewIds.image_cta)
    }
    override val ctaProgressBar: ProgressBar? by createResettableLazy(resettableLazyManager) {
        ctaLayout.findViewById<ProgressBar>(ViewIds.progress_cta)
    }
    override val ctaButton: TextView? by createResettableLazy(resettableLazyManager) {
        ctaLayout.findViewById<TextView>(ViewIds.text_cta)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so mViewModelFactory is set before either lazy
        // ViewModel can be built.
        AnalyticsInjector.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        descriptionEditText?.let { text ->
            TextUtils.afterTextChanged(text) { updateSubtitle(it) }
        }
        // A community without a description leaves the field empty.
        val description = UserManager.SessionHolder.getCommunity()?.description
        descriptionEditText?.setText(description)

        observeRequestState()

        // Container and label both submit, so a tap on either one saves.
        ctaLayout.setOnClickListener { submitDescription() }
        ctaButton?.setOnClickListener { submitDescription() }

        clearError()
    }

    private fun updateSubtitle(editable: Editable?) {
        // Whitespace is not counted: "  ab " gives 2, and a null editable gives 0.
        val trimmedLength = editable?.toString()?.trim()?.length ?: 0
        subtitleTextView?.let {
            it.text = it.context.getString(StringIds.trust_dialog_fill_description_subtitle, trimmedLength.toString())
        }
    }

    private fun submitDescription() {
        val text = descriptionEditText?.text.toString()
        // A missing user id is sent as 0.
        ctaViewModel.saveDescription(UserManager.SessionHolder.getUserId() ?: 0, text)
        activity?.let {
            ActivityHelper.hideKeyboard(it)
        }
    }

    private fun observeRequestState() {
        descriptionViewModel.descriptionResult.observe(this, Observer {
            if (it == null) return@Observer
            // Only react to updates for the current user
            if (it.data != UserManager.SessionHolder.getUserId()) return@Observer

            // The status cases reuse the base delegate's CTA states, so the button look always
            // matches the request state.
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showLoading()

                    descriptionEditText?.isEnabled = false
                    // The error is hidden while a new request runs, so an old message does not
                    // stay next to a pending save.
                    descriptionLayout?.isErrorEnabled = false
                }
                ResourceStatus.SUCCESS -> {
                    showSuccess()

                    // The 300 ms wait keeps the success state visible before closing; if the view
                    // is already gone, no dismiss is scheduled.
                    view?.postDelayed(Runnable {
                        dismiss()
                    }, 300)
                }
                ResourceStatus.JOB_SCHEDULER -> {
                    // A deferred job closes the dialog like a success but only stops the spinner,
                    // with no success state.
                    hideLoading()

                    view?.postDelayed(Runnable {
                        dismiss()
                    }, 300)
                }
                ResourceStatus.ERROR -> {
                    descriptionEditText?.isEnabled = true
                    // Unlock and clear first, so the field is usable even if the fragment is
                    // detached and the steps below are skipped.
                    clearError()
                    if (!isAdded) return@Observer
                    val activity = activity ?: return@Observer

                    // A null error gives an empty message.
                    val errorMessage = it.error?.let { ApiErrorMessages.getMessage(it, activity) } ?: ""
                    descriptionLayout?.let { layout -> BottomSheetUtils.setError(layout, errorMessage) }
                }
            }
        })
    }

    /**
     * getString needs an attached context, so a detached dialog gets an empty label.
     */
    override fun getSaveButtonText(): String = if (isAdded) {
        getString(StringIds.trust_dialog_fill_description_button_save)
    } else {
        ""
    }

    override fun setErrorMessage(errorMessage: String?) {
        // Errors are shown on the description field instead
    }

    companion object {
        /**
         * Takes no arguments; every value is read from the session and the ViewModels.
         */
        fun newInstance(): PelvaTorDialog = PelvaTorDialog()
    }

}
