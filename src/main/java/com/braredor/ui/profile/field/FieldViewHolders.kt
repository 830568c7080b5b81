package com.braredor.ui.profile.field

import android.app.Activity
import android.util.Patterns
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.model.Role
import app.model.User
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ProfileViewModel
import data.util.isBabysitter
import data.util.toDate
import java.util.Date

/*
 * The view holders the edit profile screen builds, under their names there: each one is the field
 * view of this package over the screen's root layout, plus the calls that screen makes. The name,
 * e-mail and birthday holders (NameFieldInterface ...) stand in their own files; the calls of that
 * screen on them are the extensions at the end.
 */

interface PhoneFieldInterface {
    class ViewHolder(
        private val root: View,
        profileViewModel: ProfileViewModel,
        callback: ProfileFieldCallback?,
        private val impl: PhoneFieldView.PhoneFieldViewImpl = PhoneFieldView.PhoneFieldViewImpl(root, profileViewModel, callback)
    ) : PhoneFieldView by impl {
        val view: View get() = container ?: root
        val phone: PhoneFieldView.Data? get() = currentData
        val verifyButton: View? get() = contentView

        val isValid: Boolean get() = impl.validate()

        /** Binds the field to the view model's phone number, country data, validate action and picked country. */
        @Suppress("UNCHECKED_CAST")
        fun setup(
            activity: Activity,
            fragmentManager: FragmentManager,
            phoneNumber: MutableLiveData<String?>,
            owner: LifecycleOwner,
            phoneCountry: MutableLiveData<PhoneFieldView.Data?>,
            phoneVerified: MutableLiveData<Unit?>,
            phoneValidation: MutableLiveData<String?>
        ) = impl.bind(
            activity,
            fragmentManager,
            phoneCountry as MutableLiveData<PhoneFieldView.Data>,
            owner,
            phoneNumber as MutableLiveData<String>,
            phoneVerified as MutableLiveData<Unit>,
            phoneValidation
        )
    }
}

interface DescriptionsFieldInterface {
    class ViewHolder(
        root: View,
        profileViewModel: ProfileViewModel,
        callback: ProfileFieldCallback?,
        private val impl: DescriptionField.DescriptionFieldPresenter = DescriptionField.DescriptionFieldPresenter(root, profileViewModel, callback)
    ) : DescriptionField by impl {
        private var bound = false
        val descriptions: DescriptionField.Data get() = state

        /** Binds the text once; later calls keep that binding. */
        fun refresh() {
            if (bound) return
            bound = true
            impl.initialize()
        }
    }
}

/** The role the profile is edited for: the view model's, else the session's. */
interface RoleFieldInterface {
    data class Data(var selectedRole: Role?) {
        fun isValid(): Boolean = selectedRole != null
    }

    class ViewHolder(
        val view: View,
        profileViewModel: ProfileViewModel,
        private val callback: ProfileFieldCallback?
    ) {
        val role: Data = Data(profileViewModel.roleLiveData.value ?: UserSessionManager.authState)

        val isValid: Boolean get() = role.isValid()

        fun setEditable(editable: Boolean) {
            view.isEnabled = editable
        }
    }
}

/* The field states as the edit profile screen reads them back from a loaded user. */

fun NameFieldView.Data.update(user: User) {
    firstName = user.firstName
    lastName = user.lastName
    role = user.role
}

fun NameFieldView.Data.isFirstNameValid(): Boolean = !firstName.isNullOrBlank()

fun NameFieldView.Data.isLastNameValid(): Boolean = !lastName.isNullOrBlank()

fun EmailField.Data.update(user: User) {
    email = user.email
    role = user.role
}

fun EmailField.Data.isValid(): Boolean =
    !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email!!.trim()).matches()

/** A birthday is required of babysitters only. */
fun BirthdayField.Data.update(user: User) {
    birthday = user.birthday?.toDate()
    role = user.role
}

fun BirthdayField.Data.isValid(): Boolean = birthday != null || role?.isBabysitter() != true

/** The description is optional. */
fun DescriptionField.Data.isValid(): Boolean = true

fun PhoneFieldView.Data.isValid(): Boolean = !telephoneRaw.isNullOrBlank()

fun PhoneFieldView.Data.isVerified(): Boolean = telephoneVerified

fun ProfilePictureView.Data.update(user: User) {
    defaultPictureUrl = user.defaultPictureUrl
    pictureId = user.currentPictureId
    role = user.role
}

/* The edit profile screen's calls on the name, e-mail and birthday holders. */

/** Binds both fields; [action] runs on a tap on a locked (verified) name. */
fun NameFieldInterface.ViewHolder.setOnLockedClickListener(action: () -> Unit) = setOnInfoClick(action)

/** A verified identity fills and locks both names. */
fun NameFieldInterface.ViewHolder.setVerified(isVerified: Boolean, firstName: String?, lastName: String?) =
    initialize(isVerified, firstName, lastName)

fun EmailFieldInterface.ViewHolder.setup() = initialize()

val EmailFieldInterface.ViewHolder.view: View? get() = fieldView

/** A verified identity fills and locks the birthday. */
fun BirthdayFieldInterface.ViewHolder.setVerified(isVerified: Boolean, date: Date?) = initialize(isVerified, date)

/** Shows the field when [locked]; its reset button then runs [action]. */
fun BirthdayFieldInterface.ViewHolder.setLocked(activity: FragmentActivity?, locked: Boolean, action: () -> Unit) =
    setup(activity, locked, action)
