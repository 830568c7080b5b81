/*
 * Binds a description text box to the profile view model, with a presenter supplying the views and
 * starting value and a helper object doing the wiring. Call initialize once after the view exists:
 * it fills the box, then sends each edit through onDescriptionChanged to the view model and the
 * optional callback. Enabling and disabling act on the padding layout only.
 */
package com.braredor.ui.profile.field

import android.os.Build
import android.view.View
import android.widget.EditText
import profileres.ViewIds
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.util.addAfterTextChanged
import com.braredor.ui.widget.TextInputLayoutPadding

interface DescriptionField {
    val editText: EditText?
    val padding: TextInputLayoutPadding?
    val state: Data
    /**
     * initDataDescription is true until an edit makes the text differ from the starting value.
     */
    data class Data(var description: String?, var initDataDescription: Boolean = true)
    fun onDescriptionChanged(description: String?, initDataDescription: Boolean)
    fun disable()
    fun enable()

    class DescriptionFieldPresenter(
        view: View,
        private val profileFVM: ProfileViewModel,
        private val listener: ProfileFieldCallback? = null
    ) : DescriptionField {

        /**
         * Built on first access from the view model's description, else the repository's; if both
         * are null the box starts empty.
         */
        override val state: Data by lazy {
            Data(
                description = profileFVM.description ?: UserSessionManager.billingRepository?.desc
            )
        }
        override val editText: EditText by lazy { view.findViewById(ViewIds.DESCRIPTION_EDIT_TEXT) }
        override val padding: TextInputLayoutPadding by lazy { view.findViewById(ViewIds.DESCRIPTION_PADDING) }

        fun initialize() {
            DescriptionFieldHelper.setUp(this)
        }

        override fun onDescriptionChanged(description: String?, initDataDescription: Boolean) {
            profileFVM.updateDescription(description)
            listener?.notifyUpdated()
        }

        override fun enable() {
            DescriptionFieldHelper.enableField(this)
        }

        override fun disable() {
            DescriptionFieldHelper.disableField(this)
        }
    }

    object DescriptionFieldHelper {
        fun setUp(field: DescriptionField) {
            bindText(field)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) field.editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        private fun bindText(field: DescriptionField) {
            // Captured and set before the listener is attached, so filling the box here does not
            // reach it.
            val initValue = field.state.description
            field.editText?.setText(field.state.description)
            field.editText?.addAfterTextChanged {
                field.state.description = it?.toString()
                // Null and empty count as equal, so clearing a null-started box to "" gives true,
                // while typing "a" gives false.
                field.state.initDataDescription = (initValue ?: "") == (field.state.description ?: "")
                field.onDescriptionChanged(field.state.description, field.state.initDataDescription)
            }
            field.padding?.initReflection()
            field.padding?.requestLayout()
        }

        fun enableField(field: DescriptionField) {
            field.padding?.isEnabled = true
        }

        fun disableField(field: DescriptionField) {
            field.padding?.isEnabled = false
        }
    }
}
