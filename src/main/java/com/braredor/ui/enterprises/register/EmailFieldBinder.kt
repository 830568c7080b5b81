/*
 * Wires the enterprise email field to LiveData and validates it. observeEmailAndFocus must run
 * first. It installs a text watcher that stores each valid address, or null for an invalid one, in
 * the shared email LiveData. It also clears focus whenever the clear-focus LiveData emits.
 * validateEmail later reads that stored value, not the raw text, to choose an error message. The
 * implementation finds its views lazily and forwards every call to the companion helpers, which
 * work only through the interface.
 */
package com.braredor.ui.enterprises.register

import android.app.Activity
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braredor.ui.enterprises.EnterprisesInputView
import com.braredor.ui.enterprises.R
import com.braredor.ui.util.EmailValidator
import com.braredor.ui.util.addAfterTextChanged
import com.braredor.ui.util.setErrorFromResource
import com.braredor.ui.widget.ErrorTextInputLayout
import strings.StringIds

interface EmailFieldBinder : EnterprisesInputView {

    val errorLayout: ErrorTextInputLayout

    fun observeEmailAndFocus(clearFocusObserver: LiveData<Unit>, emailObserver: MutableLiveData<String>, owner: LifecycleOwner)

    fun validateEmail(emailObserver: MutableLiveData<String>): String?

    class EmailFieldBinderImpl(activity: Activity) : EmailFieldBinder {

        // Found on first access, so the activity's layout must be set before use.
        override val errorLayout by lazy {
            activity.findViewById<ErrorTextInputLayout>(R.id.email_enterprises_inputv2_ui_input)

        }

        private val emailEdit: EditText by lazy {
            activity.findViewById<EditText>(R.id.email_enterprises_inputv2_ui_txt)

        }

        // Exposes the lazily found field; the helpers reach it as editText.
        override fun getEditText(): EditText =
            emailEdit

        override fun observeEmailAndFocus(clearFocusObserver: LiveData<Unit>, emailObserver: MutableLiveData<String>, owner: LifecycleOwner) {
            EmailFieldBinder.EmailFieldHelper.observeEmailAndFocus(this, clearFocusObserver, emailObserver, owner)
        }

        override fun validateEmail(emailObserver: MutableLiveData<String>): String? {
            return EmailFieldBinder.EmailFieldHelper.validateEmail(this@EmailFieldBinderImpl, emailObserver)
        }

        override fun onDismiss() {
            EmailFieldBinder.EmailFieldHelper.onStartBinding(this@EmailFieldBinderImpl)
        }

        override fun onAccept() {
            EmailFieldBinder.EmailFieldHelper.onStopBinding(this@EmailFieldBinderImpl)
        }
    }

    abstract class EmailFieldHelper {

        companion object {

            fun observeEmailAndFocus(binder: EmailFieldBinder, clearFocusObserver: LiveData<Unit>,
                                              emailObserver: MutableLiveData<String>, owner: LifecycleOwner) {
                binder.editText.addAfterTextChanged {
                    val email = it.toString()
                    // Only addresses that EmailValidator accepts are published; typing "abc"
                    // publishes null, so observers never see invalid text.
                    emailObserver.value = if (!EmailValidator.isValid(email)) null else email
                    // Any edit hides the previous error until the next validation.
                    binder.errorLayout.isErrorEnabled = false
                }

                clearFocusObserver.observe(owner, Observer {
                    clearFocusOnUnit(binder, it)
                })
            }

            private fun clearFocusOnUnit(binder: EmailFieldBinder, unit: Unit?) {
                // Null emissions are ignored, so only real events clear focus.
                if (unit == null) return
                binder.editText.clearFocus()
            }

            fun validateEmail(binder: EmailFieldBinder, emailObserver: MutableLiveData<String>): String? {
                // Reads the last value set by the text watcher; before any edit this is the
                // LiveData's initial value.
                val email = emailObserver.value
                val editableEmail = binder.editText.editableText.toString()
                // For example, an empty field gives the empty-address error and "abc" gives the
                // invalid-address error. A published address clears the error and is returned.
                if (email == null && editableEmail.isBlank()) {
                    binder.errorLayout.setErrorFromResource(StringIds.enterprises_email_empty_error)
                } else if (email == null) {
                    binder.errorLayout.setErrorFromResource(StringIds.enterprises_email_invalid_error)
                } else {
                    binder.errorLayout.isErrorEnabled = false
                }
                return email
            }

            fun onStartBinding(binder: EmailFieldBinder) {
                EnterprisesInputView.EnterprisesInputViewHelper.enable(binder)
            }

            fun onStopBinding(binder: EmailFieldBinder) {
                EnterprisesInputView.EnterprisesInputViewHelper.disable(binder)
            }
        }
    }
}
