package com.braredor.ui.profile.field

import android.view.View
import android.widget.EditText
import com.braredor.model.viewmodel.ProfileViewModel

/**
 * The name field under the holder name the profile screens use: [NameFieldView.ProfileNameField]
 * with the call forms they read.
 */
interface NameFieldInterface {

    open class ViewHolder(
        rootLayout: View,
        profileViewModel: ProfileViewModel,
        avatarViewHolder: ProfilePictureView,
        callback: ProfileFieldCallback? = null
    ) : NameFieldView.ProfileNameField(rootLayout, profileViewModel, avatarViewHolder, callback) {

        @get:JvmName("getNameData")
        val name: NameFieldView.Data get() = getName()

        val isFirstNameValid: Boolean get() = validateFirstName()
        val isLastNameValid: Boolean get() = validateLastName()
        val firstNameView: EditText? get() = getFirstNameEditText()
        val lastNameView: EditText? get() = getLastNameEditText()

        /** Binds both fields; [action] runs on a tap on either field's action view. */
        fun setOnInfoClick(action: () -> Unit) = setup(action)

        /** With [isLocked], the given names are filled in and the fields locked. */
        fun initialize(isLocked: Boolean, firstName: String?, lastName: String?) =
            fillNameFields(isLocked, firstName, lastName)
    }
}
