package com.braredor.ui.details.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy

/**
 * The details screens' alerts: a title, a text and a close button, plus a confirm button when
 * confirmLabel is set. A confirm tap runs onConfirm, then closes the dialog.
 */
abstract class DetailsAlertDialog : TransparentDialogFragment() {

    override val layoutResId: Int = DetailsDialogIds.dialog_details_alert

    protected abstract fun title(): String
    protected abstract fun subtitle(): String
    protected open val confirmLabel: Int? = null
    protected open fun onConfirm() {}

    private val confirmTextView: TextView by createResettableLazy(resettableScope) {
        findFragmentViewById<TextView>(DetailsDialogIds.confirm)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView?.text = title()
        subtitleTextView?.text = subtitle()
        val label = confirmLabel
        if (label == null) {
            confirmTextView.visibility = View.GONE
        } else {
            confirmTextView.setText(label)
            confirmTextView.setOnClickListener {
                onConfirm()
                closeWithDismiss()
            }
        }
    }
}
