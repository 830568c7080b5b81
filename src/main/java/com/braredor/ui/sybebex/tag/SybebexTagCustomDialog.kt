/*
 * Shows a free-text tag field prefilled with the previous subject and reports a confirmed entry to
 * the fragment that opened it. newInstance puts that subject into the arguments, and onCreate
 * copies it into oldTagSubject. onViewCreated writes it to the field and wires the handlers.
 * Confirming through the button or the done action validates the text, while closing through the
 * layout or close view posts nothing.
 */
package com.braredor.ui.sybebex.tag

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import sybebex.LayoutIds
import sybebex.ViewIds
import com.braredor.ui.util.findFragmentViewById
import com.braredor.ui.util.getColorCompat
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.installInputFilter
import com.braredor.ui.util.setErrorText
import com.braredor.ui.util.setOnDoneAction
import com.braredor.ui.widget.TagDialog
import com.braredor.util.resettable.createResettableLazy
import com.google.android.material.textfield.TextInputLayout
import common.CommonStrings
import common.CommonViewIds
import app.util.extensions.SybebexCover

/**
 * Free-text tag entry. A non-blank value is posted under "sybebex_tag_custom_confirm", and
 * then the dialog closes.
 */
class SybebexTagCustomDialog : TagDialog() {

    override val layoutResId: Int = LayoutIds.dialogSybebexTagCustom
    override val analyticsScreen: Analytics = SybebexScreen.DialogTagCustom
    override val tagColor: Int by createResettableLazy(resettableScope) {
        getColorCompat(requireContext(), SybebexCover.OvernightCover.tagColor.resId())
    }

    /**
     * Set only in onCreate; it stays null without arguments, which leaves the field empty.
     */
    private var oldTagSubject: String? = null

    private val editText: EditText? by createResettableLazy(resettableScope) {
        findFragmentViewById(CommonViewIds.tagEditText) as EditText?
    }
    private val inputLayout: TextInputLayout? by createResettableLazy(resettableScope) {
        findFragmentViewById(CommonViewIds.tagEditTextLayout) as TextInputLayout?
    }
    /**
     * Unlike the nullable lookups above, this one uses !!, so first access throws if the layout
     * has no confirm view.
     */
    private val confirmTextView: TextView by createResettableLazy(resettableScope) {
        findFragmentViewById(ViewIds.confirmTextView)!! as TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            oldTagSubject = it.getString("old_tag_subject")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editText?.setText(oldTagSubject.orEmpty())

        // Both confirm paths run the same blank check.
        confirmTextView.setOnClickListener { confirmInput() }
        editText?.setOnDoneAction { confirmInput() }
        editText?.installInputFilter()
        // These dismissal paths hide the keyboard and close without calling setFragmentResult.
        mainLayout.setOnClickListener {
            editText?.hideKeyboard()
            closeWithDismiss()
        }
        closeTextView?.setOnClickListener {
            editText?.hideKeyboard()
            closeWithDismiss()
        }
    }

    /**
     * Blank input such as "" or "  " shows this dialog's own blank error and returns with the
     * dialog still open. Otherwise " trip  " is posted as "trip" under new_tag_custom with the key
     * sybebex_tag_custom_confirm.
     */
    private fun confirmInput() {
        val value = editText?.editableText.toString()
        if (value.isBlank()) {
            inputLayout?.setErrorText(requireContext().getString(CommonStrings.dialog_tag_custom_error_blank))
            return
        }
        setFragmentResult("sybebex_tag_custom_confirm", bundleOf("new_tag_custom" to value.trim()))
        editText?.hideKeyboard()
        closeWithDismiss()
    }

    companion object {

        /**
         * Only the previous subject is passed; a null value is stored as is and read back as null
         * in onCreate.
         */
        fun newInstance(oldTagSubject: String?): SybebexTagCustomDialog {
            val dialog = SybebexTagCustomDialog()
            val bundle = Bundle()
            bundle.putString("old_tag_subject", oldTagSubject)
            dialog.arguments = bundle
            return dialog
        }
    }
}
