/*
 * Runs the shared flow for the report dialogs. onCreate injects dependencies and reads the ids
 * from the arguments. onViewCreated sends clicks on the send layout and its text to submitReport,
 * then subscribes to the activity-scoped ReportViewModel. submitReport checks the text, requires a
 * user id and hands the request to the subclass's sendReport. The observer drops results for other
 * request ids and finished results held from before it bound, then drives the loading, success,
 * scheduled and error states. Both success and scheduled show a toast after 300 ms and then
 * dismiss the dialog.
 */
package com.braredor.ui.report

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.common.ViewIds
import com.braredor.di.Injector
import com.braredor.di.inject
import app.errors.ApiErrorMessages
import com.braredor.model.api.ResourceStatus
import com.braredor.report.Ids
import com.braredor.report.Layouts
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.BottomSheetUtils
import com.braredor.ui.util.ViewFinder
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.request.RequestStatusDelegate
import com.google.android.material.textfield.TextInputLayout

/**
 * Base for report dialogs. Subclasses supply the texts and the request. The ids come from the
 * "user" and "sybebex" arguments.
 */
abstract class ReportDialog : TransparentDialogFragment(), RequestStatusDelegate {
    /**
     * Each id stays null when its argument key is absent.
     */
    private var sybebexId : Int? = null
    private var userId : Int? = null
    override val layoutResId = Layouts.dialog_report
    abstract fun getSuccessMessage() : Int
    abstract fun sendReport(userId : Int,text : String)
    abstract fun getEmptyErrorMessage() : Int

    /**
     * This must be set before viewModel is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * The model is scoped to the activity, so every report dialog in the same activity shares one
     * reportResource. activity!! throws if the model is first read while the fragment is detached.
     */
    protected val viewModel by lazy {
        val factory = mViewModelFactory
        ViewModelProviders.of(activity!!, factory).get(ReportViewModel::class.java)
    }

    private val abuseEditText : EditText? by ViewDelegates.lazyView(getViewCache()) {
        ViewFinder.findView(this, ViewIds.edit_input) as EditText?
    }

    protected val abuseLayout : TextInputLayout? by ViewDelegates.lazyView(getViewCache()) {
        ViewFinder.findView(this, ViewIds.layout_input) as TextInputLayout?
    }

    /**
     * The !! throws if layout_send is missing. The three cta views below are looked up inside this
     * layout.
     */
    open val ctaLayout : FrameLayout by ViewDelegates.lazyView(getViewCache()) {
        ViewFinder.findView<View>(this, Ids.layout_send)!! as FrameLayout
    }

    override val ctaImageView : ImageView? by ViewDelegates.lazyView(getViewCache()) {
        ctaLayout.findViewById<ImageView>(ViewIds.image_cta)
    }

    override val ctaProgressBar : ProgressBar? by ViewDelegates.lazyView(getViewCache()) {
        ctaLayout.findViewById<ProgressBar>(ViewIds.progress_cta)
    }

    override val ctaButton : TextView? by ViewDelegates.lazyView(getViewCache()) {
        ctaLayout.findViewById<TextView>(ViewIds.text_cta)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key, so an id is only read when its key is present.
            sybebexId = if (it.containsKey("sybebex")) it.getInt("sybebex") else null
            userId = if (it.containsKey("user")) it.getInt("user") else null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)


        // Both the layout and the text view inside it lead to the same submitReport.
        ctaLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                submitReport()
            }
        })
        ctaButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                submitReport()
            }
        })

        bindViewModel()
        showError()
    }

    /**
     * Example: text "   " is blank, so the subclass's empty-text error is set and nothing is sent.
     * With text "spam" and no user id, nothing is sent and no error is shown.
     */
    private fun submitReport() {
        val editText = abuseEditText
        val text = editText?.text.toString()
        if (text.isBlank()) {
            abuseLayout?.let { BottomSheetUtils.setErrorRes(it, getEmptyErrorMessage()) }
        } else {
            val userIdValue = userId
            userIdValue?.let {
                sendReport(it, text)
                abuseEditText?.clearFocus()

                // hide keyboard
                activity?.let { a -> ActivityHelper.hideKeyboard(a) }
            }
        }
    }

    private fun showSuccessToast() {
        // If the view is already gone, nothing is posted, so no toast appears and the dialog is
        // not dismissed here.
        view?.postDelayed({
            val toast = Toast.makeText(activity, getSuccessMessage(), Toast.LENGTH_LONG)
            toast.show()
            this.dismissDialog()
        }, 300)
    }

    private fun bindViewModel() {
        viewModel.reportResource.let {
            // LiveData hands its current value to a new observer. stale holds that value so it can
            // be recognised by identity. Example: an earlier dialog for user 7 ended in SUCCESS. A
            // new dialog for user 7 receives that same object and skips it, while a held LOADING
            // is still shown.
            val stale = it.value
            it.observe(this, Observer { r ->
                r?.let {
                    // The request id is the user id, so results for reports on other users are
                    // ignored.
                    if (r.id != getRequestId()) return@let
                    // A finished result held from before this dialog bound is not replayed.
                    if (r === stale && r.status != ResourceStatus.LOADING) return@let
                    when (r.status) {
                        ResourceStatus.LOADING -> {
                            showLoading()
                            abuseEditText?.isEnabled = false
                            abuseLayout?.isErrorEnabled = false
                        }
                        ResourceStatus.SUCCESS -> {
                            onSuccess()
                            showSuccessToast()
                        }
                        // Like SUCCESS, this ends with a toast and a dismiss, but it hides the
                        // loading state instead of calling onSuccess.
                        ResourceStatus.JOB_SCHEDULER -> {
                            hideLoading()
                            showSuccessToast()
                        }
                        ResourceStatus.ERROR -> {
                            abuseEditText?.isEnabled = true
                            showError()

                            // The message lookup uses the activity, so it runs only while the
                            // fragment is added. A null message clears the error text to "".
                            if (isAdded) {
                                val errorMessage = ApiErrorMessages.getMessage(r.error, activity)

                                abuseLayout?.let { BottomSheetUtils.setErrorText(it, errorMessage ?: "") }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns the same user id that results are compared against by their r.id.
     */
    protected fun getRequestId(): Int? {
        return userId
    }

    protected fun getSybebexId() : Int? {
        return sybebexId
    }

    /** The typed report text; the dialogs that need it override this. */
    open fun onTextChanged(text: String) {}
}
