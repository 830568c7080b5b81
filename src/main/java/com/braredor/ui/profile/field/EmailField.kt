/*
 * Binds an email text box to the profile view model and validates it, with a presenter supplying
 * the views, starting address and role, and a helper object doing the wiring. After initialize,
 * each edit stores the address only if EmailValidator accepts it, hides any shown error, and sends
 * the result through onEmailChanged to the view model and optional callback. Errors appear only
 * when isValid runs: on focus loss with non-blank text, or when called directly. The message
 * depends on whether the box is empty and, for an empty box, on the role.
 */
package com.braredor.ui.profile.field

import android.os.Build
import android.view.View
import android.widget.EditText
import app.model.Role
import appres.StringIds
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.util.EmailValidator
import com.braredor.ui.util.addAfterTextChanged
import com.braredor.ui.util.setErrorByState
import com.braredor.ui.util.setErrorFromResource
import com.google.android.material.textfield.TextInputLayout
import profileres.ResId
import profileres.ViewIds

interface EmailField {
    val layout: TextInputLayout?
    val editText: EditText?
    val email: Data
    /**
     * role only picks which empty-field message is shown; initDataEmail is true while the stored
     * address equals the starting one.
     */
    data class Data(var email: String?, var initDataEmail: Boolean = true, var role: Role?)
    fun onEmailChanged(email: String?, initDataEmail: Boolean)
    fun isValid(): Boolean
    fun disable()
    fun enable()

    class EmailFieldPresenter(
        view: View,
        private val profileFVM: ProfileViewModel,
        private val listener: ProfileFieldCallback? = null
    ) : EmailField {

        // The starting address comes from the view model, else the repository, and is not passed
        // through the validator.
        override val email: Data by lazy {
            Data(
                email = profileFVM.currentEmail ?: UserSessionManager.billingRepository?.email,
                role = profileFVM.roleLiveData.value ?: UserSessionManager.authState
            )
        }
        override val editText: EditText? by lazy { view.findViewById(ViewIds.EMAIL_EDIT_TEXT) }
        override val layout: TextInputLayout? by lazy { view.findViewById(ViewIds.EMAIL_LAYOUT) }

        fun initialize() {
            EmailFieldHelper.setUp(this)
        }

        override fun onEmailChanged(email: String?, initDataEmail: Boolean) {
            profileFVM.updateEmail(email)
            listener?.notifyUpdated()
        }

        override fun enable() {
            EmailFieldHelper.enableField(this)
        }

        override fun disable() {
            EmailFieldHelper.disableField(this)
        }

        override fun isValid(): Boolean {
            return EmailFieldHelper.isValid(this)
        }
    }

    object EmailFieldHelper {
        fun setUp(field: EmailField) {
            bindEmail(field)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                field.editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                field.editText?.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            }
        }

        private fun bindEmail(field: EmailField) {
            val initValue = field.email.email
            field.editText?.setText(field.email.email)
            field.editText?.addAfterTextChanged {
                // Only a valid address is kept; anything else is stored as null.
                field.email.email = it
                    .toString()
                    .takeIf { email -> EmailValidator.isValid(email) }
                // Typing hides the error until the next isValid call.
                field.layout?.isErrorEnabled = false
                // Compares stored values, so from a null start, typing "abc" stores null and still
                // reports unchanged.
                field.email.initDataEmail = initValue == field.email.email
                field.onEmailChanged(field.email.email, field.email.initDataEmail)
            }
            field.editText?.setOnFocusChangeListener { view, hasFocus ->
                val email = field.editText?.text.toString()
                // Blank text is skipped so that leaving an empty box shows no error; the Boolean
                // result is dropped and only the error display matters.
                if (!hasFocus && !email.isBlank()) {
                    field.isValid()
                }
            }
        }

        fun isValid(field: EmailField): Boolean {
            // A null stored address means the input is empty or invalid, so the box text is read
            // to tell which case applies.
            if (field.email.email == null) {
                // A null editText makes this null rather than true, which selects the
                // incorrect-address message.
                if (field.editText?.isBlank() == true) {
                    field.layout?.setErrorByState(
                        ResId.TEXT_ERROR_EMPTY,
                        ResId.TEXT_ERROR_EMPTY_SITTER,
                        field.email.role
                    )
                } else {
                    field.layout?.setErrorFromResource(StringIds.ERROR_INCORRECT_EMAIL)
                }
                return false
            }
            field.layout?.isErrorEnabled = false
            return true
        }

        fun enableField(field: EmailField) {
            field.layout?.isEnabled = true
        }

        fun disableField(field: EmailField) {
            field.layout?.isEnabled = false
        }

        private fun EditText?.isBlank(): Boolean  = this?.editableText.toString().isBlank()
    }
}
