package com.braredor.ui.profile

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.dialog7.DialogAction
import app.model.Address
import app.model.Kyc
import app.model.Role
import app.model.User
import app.navigation.DialogTransitionListener
import app.navigation2.UriNavigator
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.address.field.AddressFieldRef
import com.braredor.ui.profile.field.BirthdayField
import com.braredor.ui.profile.field.EmailField
import com.braredor.ui.profile.field.NameFieldView
import com.braredor.ui.profile.field.ProfilePictureView
import com.braredor.ui.profile.field.ProfileSwitchView
import com.braredor.ui.profile.field.SwitchField
import java.util.WeakHashMap
import kotlinx.datetime.LocalDateTime

// The call forms of the onboarding basic step (ProfileBasicFragment) over the profile view model,
// the user, the field data and its coordinator (the dialog transition listener).

/** The role the profile is filled in for. */
val ProfileViewModel.userType: MutableLiveData<Role?> get() = roleLiveData

/** The terms (CGU) acceptance, as the CGU switch writes it. */
val ProfileViewModel.cguAccepted: MutableLiveData<Boolean?> get() = hasBasicDataLiveData

val ProfileViewModel.emailAccepted: MutableLiveData<Boolean?> get() = emailAcceptedLiveData

/** The identity verification whose state locks the names and birthday. */
val ProfileViewModel.userStatus: Kyc? get() = kyc

private val importantPictureBs = WeakHashMap<ProfileViewModel, Boolean>()
private val importantPicturePa = WeakHashMap<ProfileViewModel, Boolean>()

/** The important-picture popin shows on an avatar tap while the profile has no picture, until cleared. */
val ProfileViewModel.isImportantPictureBsRequired: Boolean get() = importantPictureBs[this] ?: isPictureMissing

val ProfileViewModel.isImportantPicturePaRequired: Boolean get() = importantPicturePa[this] ?: isPictureMissing

fun ProfileViewModel.setImportantPictureBsRequired(required: Boolean) {
    importantPictureBs[this] = required
}

fun ProfileViewModel.setImportantPicturePaRequired(required: Boolean) {
    importantPicturePa[this] = required
}

/** Sends the basic step: a parent's basic data, or a babysitter's move to the next step. */
fun ProfileViewModel.saveProfile() = submitBasicData()

fun User.getFirstName(): String? = firstName

fun User.getLastName(): String? = lastName

fun User.getBirthday(): LocalDateTime? = birthday

fun Address.getId(): Int = id

fun NameFieldView.Data.updateUserType(userType: Role?) { role = userType }

fun EmailField.Data.updateUserType(userType: Role?) { role = userType }

fun BirthdayField.Data.updateUserType(userType: Role?) { role = userType }

fun ProfilePictureView.Data.updateUserType(userType: Role?) { role = userType }

fun ProfileSwitchView.Data.updateUserType(userType: Role?) { role = userType }

fun AddressFieldRef.Data.updateUserType(userType: Role?) { presenter.role = userType }

var ProfileSwitchView.Data.isChecked: Boolean
    get() = cgu
    set(value) { cgu = value }

var SwitchField.Data.isChecked: Boolean
    get() = emailAccepted
    set(value) { emailAccepted = value }

fun DialogTransitionListener.showPopin(activity: FragmentActivity, root: ViewGroup, popin: DialogAction) =
    onDialogShow(activity, root, popin)

fun DialogTransitionListener.navigate(activity: FragmentActivity, destination: UriNavigator.Outcome) =
    onDialogResult(activity, destination)

/** The terms link: the about links show in [root]. */
fun DialogTransitionListener.openCgu(activity: FragmentActivity, root: ViewGroup) = onDialogDismiss(activity, root)

/** The locked-information notice. */
fun DialogTransitionListener.openInfo(activity: FragmentActivity) = onDialogCancel(activity)

fun DialogTransitionListener.openAddressPicker(activity: FragmentActivity, countryId: Int?, city: Boolean) =
    onDialogSelect(activity, countryId, city)
