package com.braredor.ui.profile.edit

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.account.RoleType
import app.auth.AuthToken
import app.auth.SsoType
import app.model.Address
import app.model.Child
import app.model.Kyc
import app.model.User
import app.navigation.ProfileActions
import app.navigation2.UriNavigator
import app.picture.repository.PictureRepository2
import app.ui.cell.ChildPACell
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.manager.LoginLauncher
import com.braredor.manager.SSOListener
import com.braredor.manager.UserSessionManager
import com.braredor.ui.MenuItemHolder
import com.braredor.ui.PictureViewModel
import com.braredor.ui.address.field.AddressField
import com.braredor.ui.child.ChildView
import com.braredor.util.toolbar.ToolbarHost2
import app.base.Snackbars
import commonres.MenuIds
import profileres.StringIds

/*
 * The call forms the edit profile screen (EditProfileActivity) makes on the session, the picture,
 * address, toolbar, menu, login and child views, and its navigation, over their members.
 */

/** The address the session has selected, and the session's address book. */
val UserSessionManager.selectedAddressId: Int? get() = profileRepository.currentAddressId

val UserSessionManager.addresses: List<Address> get() = profileRepository.addresses

val UserSessionManager.currentUser: User? get() = billingRepository

val UserSessionManager.role: RoleType get() = featureState

val UserSessionManager.userPictures: UserPictureManager get() = notificationRepository

/** The signed-in account; its id is the session user id. */
val UserSessionManager.account: UserBasicManager get() = settingsRepository

val UserBasicManager.id: Int? get() = userId

/** The picker outcomes this screen handles (the routes the view model keeps). */
val PictureViewModel.allowedRequests: ArrayList<Any?> get() = routes

fun PictureViewModel.Companion.resolveOutcome(requestCode: Int): UriNavigator.Outcome? = routeForRequest(requestCode)

val PictureViewModel.repository: PictureRepository2 get() = pictureRepo

/** Uploads the picture's bytes. */
suspend fun PictureRepository2.upload(params: PictureRepositoryConfig.PostParams2) = postPictureBatch(params)

/** The address field's state for the given user; the role comes from that user. */
fun AddressField.Companion.AddressFieldData(
    addressId: Int?,
    address: Address?,
    user: User?,
    modeSet: Boolean
): AddressField.Data = AddressField.Data(addressId, address, user?.role, modeSet)

fun AddressField.Companion.handleActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    activity: FragmentActivity?
): Address? = parseResult(requestCode, resultCode, data, activity)

val AddressField.Data.isModeSet: Boolean get() = modeSet

fun AddressField.Data.update(user: User) {
    role = user.role
}

val AddressField.view get() = frameView

val AddressField.isValid: Boolean get() = validate()

fun AddressField.setAddress(address: Address) = showAddress(address)

fun ToolbarHost2.setup(activity: FragmentActivity?, titleRes: Int, iconRes: Int) = setupToolbar(activity, titleRes, iconRes)

/** Registers [listener] for the next sign-on results. */
fun LoginLauncher.init(listener: SSOListener) = setListener(listener)

fun LoginLauncher.login(ssoType: SsoType, activity: Activity) = launch(ssoType, activity)

val AuthToken.FirebaseSMS.value: String get() = firebase

val Kyc.birthDate get() = birthday

/** The save item: shown as loading by [loading], hidden while [disabled]. */
fun MenuItemHolder.bindSaveMenuItem(
    loading: LiveData<Boolean>,
    disabled: LiveData<Boolean>,
    owner: LifecycleOwner,
    title: String
) = setupMenuItemSave(loading, disabled.map { !it }, owner, title)

/** The edit profile menu's save item (action_save), in the menu inflated before. */
class SaveMenuItemHolder(menu: Menu, override val toolbar: Toolbar) : MenuItemHolder {
    override val menuItem: MenuItem = menu.findItem(MenuIds.action_save)
}

/**
 * The children list: [childActions] on a child's details, [childPost] on the add row (null) or a child.
 * The list's rows bind the cells themselves (CardHolder.bindRequest takes a ChildPACell), so they go in as they are.
 */
@Suppress("UNCHECKED_CAST")
fun ChildView.setup(
    activity: FragmentActivity?,
    fragment: androidx.fragment.app.Fragment?,
    cells: LiveData<List<ChildPACell>>,
    owner: LifecycleOwner,
    compact: Boolean,
    selectedCell: androidx.lifecycle.MutableLiveData<ChildPACell>?,
    childActions: (Child?) -> Unit,
    childPost: (Child?) -> Unit,
    requestConfig: RemoteUrls
) = bindChildList(
    activity, fragment, cells as LiveData<List<Child>>, owner, compact, selectedCell,
    childActions, childPost, requestConfig
)

/*
 * The profile navigation under the names this screen calls. ProfileNavigator routes each of these
 * ProfileActions members to the dialog or screen named here.
 */

fun ProfileActions.openPicturePicker(activity: FragmentActivity, outcome: UriNavigator.Outcome) = openCamera(activity, outcome)

/** The e-mail already used dialog. */
fun ProfileActions.showEmailAlreadyUsed(activity: FragmentActivity) = openProfile(activity)

/** The phone already used dialog. */
fun ProfileActions.showPhoneAlreadyUsed(activity: FragmentActivity) = openProfileEdit(activity)

/** The locked information dialog of a verified identity. */
fun ProfileActions.openVerification(activity: FragmentActivity) = openProfileSettings(activity)

/** The child form: a new child for null. */
fun ProfileActions.openChildOptions(activity: FragmentActivity, child: Child?) = openChildEdit(activity, child)

/** The account deletion is not allowed dialog. */
fun ProfileActions.showDeleteNotAllowed(activity: FragmentActivity) = openProfileVerify(activity)

/** The account deletion dialog. */
fun ProfileActions.openDeleteAccount(activity: FragmentActivity) = openChildProfile(activity)

/** The address list, from the profile's address, for picking another (its third argument is the start address id). */
fun ProfileActions.openAddress(activity: FragmentActivity, addressId: Int?, isModeSet: Boolean) =
    openAddressList(activity, addressId, isModeSet)

/** Tells the profile is up to date. */
fun ProfileActions.showSuccess(activity: FragmentActivity) =
    Snackbars.showSuccess(activity.findViewById(android.R.id.content), activity.getString(StringIds.profile_update_success))
