/*
 * Binds a profile screen's first-name and last-name inputs to a shared, mutable name record and
 * reports edits to a profile view model. ProfileNameField finds the views lazily and hands all
 * behaviour to the stateless NameFieldUtils, which reaches everything through the NameFieldView
 * getters. setup wires text, focus and click listeners. Each edit writes the Data record, pushes
 * the value to the view model and notifies the callback. Validation reads that same record, so
 * setup should run before edits are expected. fillNameFields can later overwrite the record.
 */
package com.braredor.ui.profile.field

import android.os.Build
import android.view.View
import android.widget.EditText
import app.model.Role
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.util.ActivityHelper
import com.braredor.ui.util.addAfterTextChanged
import com.braredor.ui.util.installInputFilter
import com.braredor.ui.util.setErrorByState
import com.google.android.material.textfield.TextInputLayout
import resources.StringIds
import resources.ViewIds

interface NameFieldView {
    fun validateFirstName(): Boolean
    fun getFirstNameEditText(): EditText?
    fun getFirstNameActionView(): View?
    fun validateLastName(): Boolean
    fun getLastNameEditText(): EditText?
    fun getLastNameActionView(): View?
    fun getFirstNameLayout(): TextInputLayout?
    fun getLastNameLayout(): TextInputLayout?
    fun getName(): Data
    fun onFirstNameChanged(firstName: String, isDefault: Boolean)
    fun onLastNameChanged(lastName: String, isDefault: Boolean)
    fun enableFields()
    fun disableFields()

    /**
     * Name state comes from the view model first, with the session's billing data as a fallback. A
     * partly filled view model can therefore mix sources, for example a view-model first name with
     * a billing last name.
     */
    open class ProfileNameField(
        view: View,
        private val profileViewModel: ProfileViewModel,
        private val avatarViewHolder: ProfilePictureView,
        private val callback: ProfileFieldCallback? = null
    ) : NameFieldView {
        // Built once, on the first getName call, and then shared. Every later change by the
        // listeners, fillNameFields and the validators mutates this same Data instance.
        private val nameStateLazy = lazy {
            val firstName = profileViewModel.firstName ?: UserSessionManager.getBillingRepository()?.firstName
            val lastName = profileViewModel.lastName ?: UserSessionManager.getBillingRepository()?.lastName
            val role = profileViewModel.roleLiveData.value ?: UserSessionManager.getAuthState()
            Data(firstName, lastName, role = role)
        }
        // Each view is looked up on first access, not at construction. A missing id gives null,
        // which every caller tolerates through safe calls.
        private val firstNameLayoutLazy = lazy { view.findViewById<TextInputLayout>(ViewIds.firstNameLayout) }
        private val firstNameEditTextLazy = lazy { view.findViewById<EditText>(ViewIds.firstNameEditText) }
        private val firstNameActionViewLazy = lazy { view.findViewById<View>(ViewIds.firstNameAction) }
        private val lastNameLayoutLazy = lazy { view.findViewById<TextInputLayout>(ViewIds.lastNameLayout) }
        private val lastNameEditTextLazy = lazy { view.findViewById<EditText>(ViewIds.lastNameEditText) }
        private val lastNameActionViewLazy = lazy { view.findViewById<View>(ViewIds.lastNameAction) }

        // Order matters here: the view model is updated before its profilePicture is read for the
        // avatar. The avatar therefore reflects the new name.
        override fun onFirstNameChanged(firstName: String, isDefault: Boolean) {
            profileViewModel.updateFirstName(firstName)
            avatarViewHolder.pictureData.setPicture(profileViewModel.profilePicture)
            callback?.notifyUpdated()
        }

        override fun validateFirstName(): Boolean = NameFieldUtils.validateFirstName(this)
        override fun getFirstNameEditText(): EditText? = firstNameEditTextLazy.value
        override fun getFirstNameActionView(): View? = firstNameActionViewLazy.value
        override fun validateLastName(): Boolean = NameFieldUtils.validateLastName(this)
        override fun getLastNameEditText(): EditText? = lastNameEditTextLazy.value
        override fun getLastNameActionView(): View? = lastNameActionViewLazy.value
        override fun getFirstNameLayout(): TextInputLayout? = firstNameLayoutLazy.value
        override fun getLastNameLayout(): TextInputLayout? = lastNameLayoutLazy.value
        override fun getName(): Data = nameStateLazy.value
        // Same order as for the first name: update the view model, refresh the avatar from it,
        // then notify the callback.
        override fun onLastNameChanged(lastName: String, isDefault: Boolean) {
            profileViewModel.updateLastName(lastName)
            avatarViewHolder.pictureData.setPicture(profileViewModel.profilePicture)
            callback?.notifyUpdated()
        }
        override fun enableFields() = NameFieldUtils.enableLayouts(this)
        override fun disableFields() = NameFieldUtils.disableLayouts(this)
        
        open fun fillNameFields(isInit: Boolean, firstName: String?, lastName: String?) {
            NameFieldUtils.fillNameFields(this, isInit, firstName, lastName)
        }

        open fun setup(action: () -> Unit) {
            NameFieldUtils.setup(this, action)
        }
    }

    /**
     * initDataFirstName and initDataLastName are true while the field still matches the value it
     * had when listeners were bound. A null name means the field is blank.
     */
    data class Data(
        var firstName: String?,
        var lastName: String?,
        var initDataFirstName: Boolean = true,
        var initDataLastName: Boolean = true,
        var role: Role?
    )

    /**
     * Holds no state of its own. Every method works only through the NameFieldView passed in, so
     * any implementation can share this logic.
     */
    object NameFieldUtils {
        fun setup(view: NameFieldView, action: () -> Unit) {
            bindTextFields(view, action)
            // The autofill properties only exist from API 26, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                view.getFirstNameEditText()?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                view.getLastNameEditText()?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
                view.getFirstNameEditText()?.setAutofillHints("username")
                view.getLastNameEditText()?.setAutofillHints("name")
            }
        }

        /**
         * Does nothing when isInit is false. When true, it overwrites the shared record and resets
         * both flags to true. The baselines captured in bindTextFields stay unchanged, so a later
         * edit is still compared with the values from setup time.
         */
        fun fillNameFields(view: NameFieldView, isInit: Boolean, firstName: String?, lastName: String?) {
            if (isInit) {
                disableField(view.getFirstNameEditText(), view.getFirstNameLayout(), firstName)
                disableField(view.getLastNameEditText(), view.getLastNameLayout(), lastName)
                view.getName().firstName = firstName
                view.getName().lastName = lastName
                view.getName().initDataFirstName = true
                view.getName().initDataLastName = true
                // The action views are shown only on this init path.
                view.getFirstNameActionView()?.visibility = android.view.View.VISIBLE
                view.getLastNameActionView()?.visibility = android.view.View.VISIBLE
            }
        }

        private fun bindTextFields(view: NameFieldView, action: () -> Unit) {
            // Captured once as the baseline for the initDataFirstName comparison in the listener
            // below.
            val firstNameValue = view.getName().firstName
            view.getFirstNameEditText()?.setText(firstNameValue)
            view.getFirstNameEditText()?.installInputFilter()
            view.getFirstNameEditText()?.addAfterTextChanged { editable ->
                val s = editable.toString()
                // Blank or whitespace-only text is stored as null, so validateFirstName treats it
                // as missing.
                view.getName().firstName = s.takeIf(String::isNotBlank)
                // Any edit clears a previously shown error before the new value is reported.
                view.getFirstNameLayout()?.isErrorEnabled = false
                // Example: the baseline is "Ann". Typing "Anna" sets false; deleting back to "Ann"
                // sets true. If the baseline was null, clearing the field also gives true, since
                // blank maps to null.
                view.getName().initDataFirstName = firstNameValue == view.getName().firstName
                view.onFirstNameChanged(s, view.getName().initDataFirstName)
            }
            view.getFirstNameEditText()?.setOnFocusChangeListener { focusView, hasFocus ->
                val firstName = view.getFirstNameEditText()?.text.toString()
                // Validation runs only when focus leaves a non-blank field. An empty field is not
                // flagged on blur, only by an explicit validate call.
                if (!hasFocus && !firstName.isNullOrBlank()) {
                    view.validateFirstName()
                }
            }

            val lastNameValue = view.getName().lastName
            view.getLastNameEditText()?.setText(lastNameValue)
            view.getLastNameEditText()?.installInputFilter()
            view.getLastNameEditText()?.addAfterTextChanged { editable ->
                val s = editable.toString()
                view.getName().lastName = s.takeIf(String::isNotBlank)
                view.getLastNameLayout()?.isErrorEnabled = false
                // Same baseline comparison as for the first name, using lastNameValue captured
                // before the listener was added.
                view.getName().initDataLastName = lastNameValue == view.getName().lastName
                view.onLastNameChanged(s, view.getName().initDataLastName)
            }
            view.getLastNameEditText()?.setOnFocusChangeListener { focusView, hasFocus ->
                val lastName = view.getLastNameEditText()?.text.toString()
                if (!hasFocus && !lastName.isNullOrBlank()) {
                    view.validateLastName()
                }
            }

            // Both action views run the same action, so the caller cannot tell which one was
            // tapped.
            view.getFirstNameActionView()?.setOnClickListener {
                action.invoke()
            }
            view.getLastNameActionView()?.setOnClickListener {
                action.invoke()
            }
        }

        // A missing layout counts as valid.
        fun validateFirstName(view: NameFieldView): Boolean {
            // The return inside let leaves the whole function. let itself only yields null, when
            // there is no layout, and that null compares as not false.
            return view.getFirstNameLayout()?.let { layout ->
                if (view.getName().firstName == null) {
                    // The error text is chosen by setErrorByState from the record's role. Focus
                    // and the keyboard then move to the field so the user can fix it.
                    layout.setErrorByState(StringIds.firstNameError, StringIds.firstNameErrorAlternative, view.getName().role)
                    view.getFirstNameEditText()?.requestFocus()
                    view.getFirstNameEditText()?.let { ActivityHelper.showKeyboard(it) }
                    return false
                } else {
                    // On success the field loses focus and any error is cleared.
                    view.getFirstNameEditText()?.clearFocus()
                    layout.isErrorEnabled = false
                    return true
                }
            } != false
        }

        // A missing layout counts as valid.
        fun validateLastName(view: NameFieldView): Boolean {
            // Unlike the first-name check, a failure here only sets the error and does not move
            // focus or show the keyboard.
            return view.getLastNameLayout()?.let { layout ->
                if (view.getName().lastName == null) {
                    layout.setErrorByState(StringIds.lastNameError, StringIds.lastNameErrorAlternative, view.getName().role)
                    return false
                } else {
                    view.getLastNameEditText()?.clearFocus()
                    layout.isErrorEnabled = false
                    return true
                }
            } != false
        }

        /**
         * Toggles whole layouts, not just the edit texts. The shared record and listeners are left
         * unchanged.
         */
        fun enableLayouts(view: NameFieldView) {
            view.getFirstNameLayout()?.isEnabled = true
            view.getLastNameLayout()?.isEnabled = true
        }

        fun disableLayouts(view: NameFieldView) {
            view.getFirstNameLayout()?.isEnabled = false
            view.getLastNameLayout()?.isEnabled = false
        }
    }
}
