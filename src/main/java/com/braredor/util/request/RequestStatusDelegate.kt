package com.braredor.util.request

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A call-to-action that shows its request: the button's label while idle, a progress while the
 * request runs, the done image when it has succeeded (then resetUi brings the label back).
 */
interface RequestStatusDelegate {
    val ctaImageView: ImageView?
    val ctaProgressBar: ProgressBar?
    val ctaButton: TextView?
    val applyButtonText: String get() = getSendButtonText()

    // The report and description dialogs' forms of the label and of the states.
    fun getSendButtonText(): String = getSaveButtonText()
    fun getSaveButtonText(): String = ""
    fun showSuccess() = hideLoading()
    fun onSuccess() = showSuccess()
    fun showError() = resetUi()
    fun clearError() = resetUi()
    fun setErrorMessage(errorMessage: String?) {}

    fun showLoading() {
        ctaButton?.visibility = View.INVISIBLE
        ctaImageView?.visibility = View.GONE
        ctaProgressBar?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        ctaProgressBar?.visibility = View.GONE
        ctaButton?.visibility = View.INVISIBLE
        ctaImageView?.visibility = View.VISIBLE
    }

    fun resetUi() {
        ctaProgressBar?.visibility = View.GONE
        ctaImageView?.visibility = View.GONE
        ctaButton?.visibility = View.VISIBLE
        ctaButton?.text = applyButtonText
    }
}
