/*
 * Shows a tag picker that offers a tag cloud next to a free-text field and reports the choice to
 * the fragment that opened it. newInstance packs the preset tag type, its subject and the previous
 * subject into the arguments. onCreate reads them back into extraTag and oldTagSubject.
 * onViewCreated then uses them to prefill the field and feed the cloud. A cloud tap posts the
 * tag's code and subject, while confirming the field posts trimmed text; both use the same request
 * key and then dismiss.
 */
package com.braredor.ui.sybebex.tag

import app.account.SubjectType
import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import sybebex.LayoutIds
import sybebex.ViewIds
import com.braredor.ui.sybebex.component.tag.cloud.TagCloudView as SybebexTagCloudComponent
import com.braredor.ui.sybebex.component.tag.cloud.TagCloudDataMapper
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
 * Lets the user pick a tag from the cloud or type a custom one. Both paths post their result under
 * "sybebex_tag_all_confirm", so the listener tells them apart by the bundle keys.
 */
class SybebexTagAllDialog : TagDialog() {

    override val layoutResId: Int = LayoutIds.dialogSybebexTagAll
    override val analyticsScreen: Analytics = SybebexScreen.DialogTagAll
    /**
     * requireContext means this must first be read after the fragment is attached.
     */
    override val tagColor: Int by createResettableLazy(resettableScope) {
        getColorCompat(requireContext(), SybebexCover.OvernightCover.tagColor.resId())
    }

    /**
     * Both are set only in onCreate from the arguments, and stay null when the dialog was created
     * without arguments.
     */
    private var extraTag: SubjectType? = null
    private var oldTagSubject: String? = null

    private val editText: EditText? by createResettableLazy(resettableScope) {
        findFragmentViewById(CommonViewIds.tagEditText) as EditText?
    }
    private val inputLayout: TextInputLayout? by createResettableLazy(resettableScope) {
        findFragmentViewById(CommonViewIds.tagEditTextLayout) as TextInputLayout?
    }
    /**
     * The !! makes first access throw if the layout has no confirm view, whereas the edit text and
     * its layout may be absent and are used through ?.
     */
    private val confirmTextView: TextView by createResettableLazy(resettableScope) {
        findFragmentViewById(ViewIds.confirmTextView)!! as TextView
    }

    /**
     * Built on requireView(), so it must only be touched once the view exists, as onViewCreated
     * does.
     */
    private val cloudVH: SybebexTagCloudComponent by createResettableLazy(resettableScope) {
        SybebexTagCloudComponent.TagCloudViewImpl(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val subject = it.getString("extra_tag_subject")
            // A missing type reads as -1, the same value newInstance stores for a null type, so
            // both cases reach SubjectType.create the same way.
            val tagType = it.getInt("extra_tag_type", -1)
            extraTag = SubjectType.create(tagType, subject)
            oldTagSubject = it.getString("old_tag_subject")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        editText?.setText(oldTagSubject.orEmpty())

        // Each value is set once into a fresh holder, so the cloud sees the argument state and
        // nothing here updates it later.
        val extraLiveData = MutableLiveData<SubjectType?>().apply {
            setValue(extraTag)
        }
        val oldLiveData = MutableLiveData<String?>().apply {
            setValue(oldTagSubject)
        }
        val data = TagCloudDataMapper.combineTags(extraLiveData, oldLiveData)

        cloudVH.observeData(data, this)
        // Observing with viewLifecycleOwner ties the listener to the current view, so a recreated
        // view does not keep an observer from the destroyed one.
        cloudVH.tagClickEvents
            .liveData
            .observe(viewLifecycleOwner) { subject ->
                subject ?: return@observe
                // A null event is ignored. Otherwise the bundle carries new_tag_type and
                // new_tag_subject but never new_tag_custom.
                setFragmentResult(
                    "sybebex_tag_all_confirm",
                    bundleOf(
                        "new_tag_type" to subject.code,
                        "new_tag_subject" to subject.subject
                    )
                )
                editText?.hideKeyboard()
                closeWithDismiss()
            }

        // The button and the keyboard's done action share confirmInput, so the blank check covers
        // both.
        confirmTextView.setOnClickListener { confirmInput() }
        editText?.setOnDoneAction { confirmInput() }
        editText?.installInputFilter()
        // The outer layout and the close view dismiss without posting any result, so the listener
        // gets nothing on cancel.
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
     * Example: "  work " posts "work", while "   " is blank, so the error is shown, nothing is
     * posted and the dialog stays open.
     */
    private fun confirmInput() {
        val value = editText?.editableText.toString()
        if (value.isBlank()) {
            inputLayout?.setErrorText(requireContext().getString(CommonStrings.dialog_tag_error_blank))
            return
        }
        setFragmentResult("sybebex_tag_all_confirm", bundleOf("new_tag_custom" to value.trim()))
        editText?.hideKeyboard()
        closeWithDismiss()
    }

    companion object {

        /**
         * A Bundle int cannot hold null, so a null tagType is stored as -1.
         */
        fun newInstance(tagType: Int?, tagSubject: String?, oldTagSubject: String?): SybebexTagAllDialog {
            val dialog = SybebexTagAllDialog()
            val bundle = Bundle()
            bundle.putString("extra_tag_subject", tagSubject)
            bundle.putInt("extra_tag_type", tagType ?: -1)
            bundle.putString("old_tag_subject", oldTagSubject)
            dialog.arguments = bundle
            return dialog
        }
    }
}
