/*
 * Lets the signed-in user edit their profile: avatar and extra pictures, role, name, email, phone,
 * descriptions, birthday, address and children. onCreate injects dependencies, starts loading the
 * profile into one ProfileViewModel that every field holder shares, sets the layout, then binds
 * the holders and subscribes to the view model's LiveData and flows. Each later non-null profile
 * emission rebinds the fields through observeProfile. Field edits call onFieldChanged, which
 * recomputes whether the toolbar save item is disabled, and both the save button and the save item
 * run validateAndSave. Picker, permission and SMS login results come back through
 * onActivityResult, onRequestPermissionsResult and the SSOListener methods, and chosen pictures
 * are uploaded off the main thread.
 */
package com.braredor.ui.profile

import app.account.RoleType
import addressres.LayoutIds
import analytics.Analytics
import analytics.ProfileScreen
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.auth.AuthToken
import app.auth.SsoType
import app.ui.cell.ChildPACell
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.manager.LoginLauncher
import com.braredor.manager.SSOListener
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.manager.sso.SSOErrorCode
import com.braredor.manager.sso.SSOErrorMessages.getErrorMessage
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.model.viewmodel.ProfileViewModel
import com.braredor.ui.MenuItemHolder
import com.braredor.ui.PictureViewModel
import com.braredor.ui.address.field.AddressField
import com.braredor.ui.camera.requestCameraPermission
import com.braredor.ui.child.ChildView as ChildListComponent
import com.braredor.model.viewmodel.child.ChildViewModelProvider
import com.braredor.ui.child.PostChildFragment
import com.braredor.ui.profile.field.BirthdayFieldInterface
import com.braredor.ui.profile.field.DescriptionsFieldInterface
import com.braredor.ui.profile.field.EmailFieldInterface
import com.braredor.ui.profile.field.NameFieldInterface
import com.braredor.ui.profile.field.PhoneFieldInterface
import com.braredor.ui.profile.field.ProfileFieldAdapter
import com.braredor.ui.profile.field.ProfileFieldCallToActionHandler
import com.braredor.ui.profile.field.ProfileFieldCallback
import com.braredor.ui.profile.field.ProfilePictureView
import com.braredor.ui.profile.field.RoleFieldInterface
import com.braredor.ui.profile.field.UploadPhotosView
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.dispatchRequestPermissionsResult
import com.braredor.ui.util.finishDelayed
import com.braredor.ui.util.hideKeyboard
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.scrollToViewIfNeeded as scrollToField
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.AppLocale
import com.braredor.util.attachErrorObserver
import com.braredor.util.calltoaction.CTAInterface
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.delegate.resettableLazy
import com.braredor.util.showErrorViewOrDefault
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent
import commonres.DrawableRes
import commonres.MenuIds
import commonres.MenuResources
import commonres.Strings
import app.discount.ComponentProvider
import app.errors.AppError
import app.errors.RepositoryClientError
import app.errors.RepositoryError
import data.util.isBabysitter
import data.util.isParent
import data.util.isVerifiedOrPending
import data.util.toDate
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.Picture
import app.model.User
import app.navigation.ProfileActions as ViewActions
import app.navigation2.UriNavigator
import feature.placeholder.EmptyPlaceholder
import profileres.LayoutRes
import profileres.StringIds
import profileres.ViewIds
import app.base.Snackbars as SnackbarHelper
import app.fetch.DataResource as RequestState
import errors.UploadErrorType
import com.braredor.ui.profile.edit.*
import com.braredor.ui.profile.field.*

class EditProfileActivity : AnalyticsActivity(), ProfileFieldCallback, ChildViewModelProvider,
    ProfileFieldCallToActionHandler, ProfileFieldAdapter.PictureAdapterListener,
    SSOListener {

    // Set in onCreateOptionsMenu to a SaveMenuItemHolder over the inflated menu; it stays null
    // until the menu is first created.
    private var toolbarMenu: MenuItemHolder? = null
    // Screen identity reported through the AnalyticsActivity base.
    override val analyticsScreen: Analytics = ProfileScreen.EditScreen

    // Like every view-backed property below, the lookup runs on first read. These properties must
    // therefore not be read before setContentView in onCreate, or the search finds no view.
    private val rootLayout by resettableLazyManager.resettableLazy { findViewById<CoordinatorLayout>(ViewIds.root_layout) }
    private val scrollView by resettableLazyManager.resettableLazy { findViewById<NestedScrollView>(ViewIds.scroll_view) }

    private val toolbarComponent: ToolbarComponent by resettableLazyManager.resettableLazy {
        ToolbarComponent.DefaultToolbarHost(this)
    }
    private val yourProfileTextView by resettableLazyManager.resettableLazy { findViewById<TextView>(ViewIds.your_profile_text_view) }
    private val picturesTitleTextView by resettableLazyManager.resettableLazy { findViewById<TextView>(ViewIds.pictures_title_text_view) }
    // Receives rootLayout twice, once as the layout and once as the root layout, plus a weak
    // reference to this activity. nameViewHolder takes this holder as an argument, so reading
    // nameViewHolder also builds this one.
    private val avatarViewHolder by resettableLazyManager.resettableLazy {
        AvatarFieldHolder(
            rootLayout,
            rootLayout,
            addressViewModel,
            WeakReference(this)
        )
    }
    private val roleViewHolder: RoleFieldInterface.ViewHolder by resettableLazyManager.resettableLazy {
        RoleFieldInterface.ViewHolder(
            rootLayout,
            addressViewModel,
            this
        )
    }
    private val nameViewHolder: NameFieldInterface.ViewHolder by resettableLazyManager.resettableLazy {
        NameFieldInterface.ViewHolder(
            rootLayout,
            addressViewModel,
            avatarViewHolder,
            this
        )
    }
    private val emailViewHolder: EmailFieldInterface.ViewHolder by resettableLazyManager.resettableLazy { EmailFieldInterface.ViewHolder(rootLayout, addressViewModel, this) }
    private val phoneViewHolder: PhoneFieldInterface.ViewHolder by resettableLazyManager.resettableLazy {
        PhoneFieldInterface.ViewHolder(rootLayout, addressViewModel, this)
    }
    private val descriptionEducationViewHolder: DescriptionsFieldInterface.ViewHolder by resettableLazyManager.resettableLazy { DescriptionsFieldInterface.ViewHolder(rootLayout, addressViewModel, this) }
    private val birthdayViewHolder: BirthdayFieldInterface.ViewHolder by resettableLazyManager.resettableLazy { BirthdayFieldInterface.ViewHolder(rootLayout, addressViewModel, this) }
    private val birthdayCardView by resettableLazyManager.resettableLazy { findViewById<CardView>(ViewIds.birthday_card_view) }
    // Reads the injected requestConfig, so it must be first read after injection.
    private val pictureViewHolder by resettableLazyManager.resettableLazy { PictureFieldHolder(rootLayout, requestConfig) }
    private val addressViewHolder by resettableLazyManager.resettableLazy { AddressFieldHolder(rootLayout) }
    private val addressCardView by resettableLazyManager.resettableLazy { findViewById<CardView>(LayoutIds.address_card_view) }
    private val infoChildComponent: ChildListComponent by resettableLazyManager.resettableLazy { ChildListComponent.ChildViewImpl(rootLayout) }
    private val childrenCardView by resettableLazyManager.resettableLazy { findViewById<CardView>(ViewIds.children_card_view) }
    private val saveCTA: CTAInterface by resettableLazyManager.resettableLazy { CTAInterface.Impl(rootLayout.findViewById(ViewIds.save_cta)) }
    private val deleteCTA by resettableLazyManager.resettableLazy { findViewById<TextView>(ViewIds.delete_cta) }

    // Scoped to this activity through the injected factory, so the same instance survives
    // configuration changes.
    override val childEditViewModel: ChildEditViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ChildEditViewModel::class.java)
    }
    private val mediaViewModel: PictureViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(PictureViewModel::class.java)
    }
    // Asks the same provider for the same class as mediaViewModel, so both resolve to one
    // instance. The outcomes added here are the ones this activity passes to openPicturePicker,
    // GrantedOutcome for the avatar and DismissedOutcome for added pictures, plus DeniedOutcome.
    private val pictureViewModel: PictureViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(PictureViewModel::class.java).apply {
            allowedRequests.add(UriNavigator.Outcome.GrantedOutcome)
            allowedRequests.add(UriNavigator.Outcome.DismissedOutcome)
            allowedRequests.add(UriNavigator.Outcome.DeniedOutcome)
        }
    }
    // The single ProfileViewModel handed to every field holder. It carries the loaded user, phone
    // state, loading and save status, and the save and SMS-token actions.
    private val addressViewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ProfileViewModel::class.java)
    }

    inner class AvatarFieldHolder(
        layout: CoordinatorLayout,
        rootLayout: CoordinatorLayout,
        profileVM: ProfileViewModel,
        activity: WeakReference<EditProfileActivity>
    ) : ProfilePictureView.BasePictureView(
        layout,
        rootLayout,
        profileVM,
        activity
    ) {
        /**
         * Tags the picker with GrantedOutcome, which onActivityResult maps to an upload flagged as
         * the profile picture.
         */
        override fun onPictureClicked() {
            coordinator.openPicturePicker(this@EditProfileActivity, UriNavigator.Outcome.GrantedOutcome)
        }

        val picture get() = pictureData
        val imageView get() = pictureView

        fun bindProfilePictures(owner: LifecycleOwner, remoteUrls: RemoteUrls, uploadFVM: PictureViewModel) =
            bindUpload(owner, remoteUrls, uploadFVM)

        /** False while only the placeholder shows: no default picture and no picture id. */
        fun isValid(remoteUrls: RemoteUrls): Boolean = loadPicture(remoteUrls)
    }

    inner class PictureFieldHolder(
        rootLayout: CoordinatorLayout,
        requestConfig: RemoteUrls
    ) : UploadPhotosView.BaseUploadPhotosView(rootLayout, requestConfig, this@EditProfileActivity) {
        /**
         * Every upload error is shown on the root layout. Only the missing-permissions send error
         * also requests camera permission, and the answer returns through
         * onRequestPermissionsResult.
         */
        override fun handleEvent(event: RepositoryError) {
            rootLayout.showErrorViewOrDefault(event)
            if (event.type == UploadErrorType.SendError.SendNotPermissionsError) {
                requestCameraPermission(this@EditProfileActivity)
            }
        }
    }

    inner class AddressFieldHolder(rootLayout: CoordinatorLayout) : AddressField.AddressFieldBase(
        rootLayout
    ) {
        /**
         * Built once, on first read, from the session: the selected address id, the session
         * address with that id (null when none matches), and the view-model user or else the
         * session user. Later profile changes reach it through update in bindProfile rather than
         * by rebuilding it.
         */
        override val data: AddressField.Data by lazy {
            val addressId = UserSessionManager.selectedAddressId
            AddressField.AddressFieldData(
                addressId,
                UserSessionManager.addresses.find { it.id == addressId },
                addressViewModel.userLiveData.value ?: UserSessionManager.currentUser,
                true
            )
        }
    }

    // Filled by inject at the start of onCreate. Reading any of these, or any lazy that uses them,
    // before that point throws UninitializedPropertyAccessException.
    @Inject
    lateinit var coordinator: ViewActions
    @Inject
    lateinit var mSocialNetwork: LoginLauncher
    @Inject
    lateinit var requestConfig: RemoteUrls

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first, because addressViewModel's lazy reads mViewModelFactory on
        // the next line.
        ComponentProvider.get(this).inject(this)
        // Starts the profile load before super.onCreate and before the layout exists. The result
        // arrives through userLiveData, which is observed further down once the views are in
        // place.
        addressViewModel.loadProfile()
        super.onCreate(savedInstanceState)
        val role = UserSessionManager.role
        if (arrayOf(RoleType.Parent, RoleType.Babysitter, RoleType.Unknown).firstOrNull { it == role } == null) {
            val error = when (role) {
                RoleType.Babysitter -> Strings.error_invalid_role_babysitter
                RoleType.Parent -> Strings.error_invalid_role_parent
                RoleType.Unknown -> Strings.error_invalid_role_unknown
            }
            logInvalidRole()
            showToastAndFinish(error)
            return
        }

        // From here on, the view-backed lazies can resolve their views.
        setContentView(LayoutRes.activity_edit_profile)
        toolbarComponent.setup(this, StringIds.edit_profile_title, DrawableRes.ic_back)
        // Shows errors generically. The extra observer below navigates only for the
        // email-already-used and phone-already-used errors and ignores every other type.
        attachErrorObserver(addressViewModel.errors, this, rootLayout)
        addressViewModel.errors.observe(this, Observer {
            when (it?.type) {
                is AppError.ApiError.UserError.UserEmailAlreadyExistsError -> coordinator.showEmailAlreadyUsed(this)
                is AppError.ApiError.UserError.UserPhoneNumberAlreadyExistsError -> coordinator.showPhoneAlreadyUsed(this)
            }
        })
        // Emissions may be null; observeProfile drops those.
        addressViewModel.userLiveData.observe(this) {
            observeProfile(it)
        }
        avatarViewHolder.bind(requestConfig, this, UserSessionManager.userPictures)
        avatarViewHolder.bindProfilePictures(this, requestConfig, pictureViewModel)
        // The role stays editable when the locale allows role changes or when no role has been
        // chosen yet, so a first choice is always possible.
        roleViewHolder.setEditable(AppLocale.canChangeRole() || roleViewHolder.role.selectedRole == null)
        nameViewHolder.setOnLockedClickListener { coordinator.openVerification(this) }
        // Binds the phone field to the view model's number, country, verified and validation
        // state, and gives it the fragment manager.
        phoneViewHolder.setup(
            this,
            supportFragmentManager,
            addressViewModel.phoneNumber,
            this,
            addressViewModel.phoneCountry,
            addressViewModel.phoneVerified,
            addressViewModel.phoneValidation
        )
        emailViewHolder.setup()
        addressViewHolder.setup(this)
        // Taps on the address field and address results, handled at the end of onActivityResult,
        // both go through addressViewHolder.
        addressViewHolder.view?.setOnClickListener { onAddressClicked(it) }
        // The picture field shares pictureViewModel with the uploads started in onActivityResult.
        pictureViewHolder.setup(this, pictureViewModel, UserSessionManager.userPictures)
        descriptionEducationViewHolder.refresh()
        // The children list is fed from the session user LiveData, with each element mapped to a
        // ChildPACell. Tapping an item opens the child, and the second callback opens its options.
        infoChildComponent.setup(
            this,
            null,
            UserSessionManager.userLiveData.map { child ->
                child.map { ChildPACell(it) }
            },
            this,
            false,
            null,
            { coordinator.openChild(this, it) },
            { coordinator.openChildOptions(this, it) },
            requestConfig,
        )
        deleteCTA.setOnClickListener { onDeleteClicked(it) }
        // Collected on lifecycleScope, so collection stops when the activity is destroyed. A
        // SUCCESS status shows the success screen after a 300 ms delay; any other status does
        // nothing here.
        addressViewModel.requestStatus.onEach { status ->
            if (status == RequestState.Status.SUCCESS) {
                postDelayedToHandler(300L) {
                    coordinator.showSuccess(this)
                }
            }
        }.launchIn(this.lifecycleScope)
        // Acts only on client errors whose type is DeleteNotAllowedError. This collector ignores
        // every other error, client or not.
        addressViewModel.requestErrors.onEach {
            when {
                it !is RepositoryClientError -> return@onEach
                it.type == AppError.ApiError.UserError.DeleteNotAllowedError -> {
                    coordinator.showDeleteNotAllowed(this)
                }
                else -> Unit
            }
        }.launchIn(this.lifecycleScope)
        // The button starts idle. onLoadingChanged, validateAndSave and onSavedResult then move it
        // between the loading, idle and success states.
        saveCTA.setup(StringIds.save_cta_text) { onSaveAction(it) }
        saveCTA.showIdle()
        addressViewModel.isLoading.observe(this) {
            onLoadingChanged(it)
        }
        addressViewModel.saved.observe(this) {
            onSavedResult(it)
        }
        refreshHeader()
        // With no kyc record the user counts as unverified. Name and birthday then receive
        // isVerified false together with whatever verifiedIdentity holds, which may be null.
        addressViewModel.run {
            val isVerified = kyc?.let { it.isVerifiedOrPending() } ?: false
            nameViewHolder.setVerified(
                isVerified,
                verifiedIdentity?.firstName,
                verifiedIdentity?.lastName
            )
            birthdayViewHolder.setVerified(
                isVerified,
                verifiedIdentity?.birthDate?.let { it.toDate() }
            )
        }
        // verifyButton may be null, in which case no SMS verification click is wired.
        phoneViewHolder.verifyButton?.setOnClickListener { onLinkClicked(it) }
    }

    // Falls back from the view-model user to the session user and then to an empty placeholder
    // user, so the header can be filled before the load finishes. Parents get the parent headings
    // and every other profile gets the babysitter ones. The birthday card is shown and locked only
    // for babysitters, and tapping it while locked opens verification.
    private fun refreshHeader() {
        val profile = (addressViewModel.userLiveData.value
            ?: UserSessionManager.currentUser
            ?: EmptyPlaceholder.user())!!
        yourProfileTextView.text =
            getString(if (profile.isParent) StringIds.your_profile_parent else StringIds.your_profile_babysitter)
        picturesTitleTextView.text =
            getString(if (profile.isParent) StringIds.pictures_title_parent else StringIds.pictures_title_babysitter)
        birthdayViewHolder.setLocked(this, profile.isBabysitter) {
            coordinator.openVerification(this)
        }
        birthdayCardView.isVisible = profile.isBabysitter

        descriptionEducationViewHolder.refresh()
    }

    // Called for each non-null profile emission. beginDelayedTransition animates the visibility
    // changes made after it in this pass. A babysitter hides the children card, a parent shows it,
    // and a user who is neither leaves it as it was. Afterwards each field's data is updated from
    // this user.
    private fun User.bindProfile() {
        TransitionManager.beginDelayedTransition(rootLayout)
        refreshHeader()

        if (isBabysitter) {
            birthdayViewHolder.setLocked(this@EditProfileActivity, true) {
                coordinator.openVerification(this@EditProfileActivity)
            }
            childrenCardView.isVisible = false
        } else if (isParent) {
            childrenCardView.isVisible = true
        }
        avatarViewHolder.picture.update(this)
        nameViewHolder.name.update(this)
        emailViewHolder.email.update(this)
        addressViewHolder.data.update(this)
        birthdayViewHolder.birthday.update(this)
    }

    private fun observeProfile(profile: User?) {
        if (profile === null) {
            return
        }
        profile.bindProfile()
    }

    // Passes the address id and isModeSet from the field's data to the address screen, then hides
    // the keyboard.
    private fun onAddressClicked(v: View) {
        coordinator.openAddress(
            this,
            addressViewHolder.data.addressId,
            addressViewHolder.data.isModeSet
        )
        hideKeyboard()
    }

    private fun onDeleteClicked(v: View) {
        coordinator.openDeleteAccount(this)
    }

    private fun onSaveAction(v: View) {
        validateAndSave()
    }

    // isLoading drives both the base loading indicator and the save button state.
    private fun onLoadingChanged(it: Boolean) {
        if (it) {
            onLoadingStarted()
            saveCTA.showLoading()
        } else {
            onLoadingStopped()
            saveCTA.showIdle()
        }
    }

    // A null value means there is no completed save, so it is ignored. On a completed save the
    // disabled flag is cleared, RESULT_OK is set for the caller, and the finish is delayed while
    // the button shows success.
    private fun onSavedResult(result: Unit?) {
        result ?: return
        isSaveDisabled.value = false
        setResult(Activity.RESULT_OK)
        finishDelayed()
        saveCTA.showSuccess()
    }

    // Ignored while a request is loading. Otherwise it starts an SMS sign-in. The outcome arrives
    // through onResponse or onError, and activity results reach mSocialNetwork from
    // onActivityResult.
    private fun onLinkClicked(v: View) {
        if (addressViewModel.isLoading.value == true) {
            return
        }
        mSocialNetwork.init(this)
        mSocialNetwork.login(SsoType.FirebaseSms, this)
    }

    // True while the form fails validation. updateSaveState and onSavedResult write it, and the
    // toolbar save item is bound to it.
    private val isSaveDisabled = MutableLiveData<Boolean>()
    // Returns at once when the save button is disabled. Every check runs, because `or` does not
    // short-circuit, but only the first invalid field in order is scrolled to. The order is
    // avatar, first name, last name, phone, email, then address and birthday for babysitters only,
    // then role. Example: valid avatar, then invalid first and last names gives false, then true
    // with a scroll to the first-name view, then true without a scroll. Any invalid field stops
    // the save; otherwise loading is shown, the keyboard is hidden and save is called.
    private fun validateAndSave() {
        if (!saveCTA.isEnabled) { return }
        var hasInvalidFields = scrollView.scrollToInvalid(!avatarViewHolder.isValid(requestConfig), avatarViewHolder.imageView, false)
        hasInvalidFields = hasInvalidFields or scrollView.scrollToInvalid(!nameViewHolder.isFirstNameValid, nameViewHolder.firstNameView, hasInvalidFields)
        hasInvalidFields = hasInvalidFields or scrollView.scrollToInvalid(!nameViewHolder.isLastNameValid, nameViewHolder.lastNameView, hasInvalidFields)
        hasInvalidFields = hasInvalidFields or scrollView.scrollToInvalid(!phoneViewHolder.isValid, phoneViewHolder.view, hasInvalidFields)
        hasInvalidFields = hasInvalidFields or scrollView.scrollToInvalid(!emailViewHolder.isValid, emailViewHolder.view, hasInvalidFields)
        if (addressViewModel.userLiveData.value?.isBabysitter == true) {
            hasInvalidFields = hasInvalidFields or scrollView.scrollToInvalid(!addressViewHolder.isValid, addressCardView, hasInvalidFields)
        }
        if (addressViewModel.userLiveData.value?.isBabysitter == true) {
            hasInvalidFields = hasInvalidFields or scrollView.scrollToInvalid(!birthdayViewHolder.isValid, birthdayCardView, hasInvalidFields)
        }
        if (hasInvalidFields or scrollView.scrollToInvalid(!roleViewHolder.isValid, roleViewHolder.view, hasInvalidFields)) return
        saveCTA.showLoading()
        onLoadingStarted()
        hideKeyboard()
        addressViewModel.save()
    }

    // Once an earlier field was invalid, later fields are checked without scrolling.
    private fun NestedScrollView.scrollToInvalid(
        hasInvalidFields: Boolean,
        field: View?,
        previousState: Boolean
    ): Boolean {
        if (previousState) {
            return hasInvalidFields
        }
        // Here hasInvalidFields is this one field's result, not the running total. The same value
        // is returned, and the caller ORs it into its total.
        scrollToField(hasInvalidFields, field)
        return hasInvalidFields
    }

    // Every condition must hold. The phone must exist, be valid and be verified, so a null phone
    // disables saving. The result is stored inverted for the toolbar item. This runs on every
    // field change and when the menu is created.
    private fun updateSaveState() {
        val formValid = nameViewHolder.name.isFirstNameValid() && nameViewHolder.name.isLastNameValid() &&
                emailViewHolder.email.isValid() &&
                phoneViewHolder.phone?.isValid() == true && phoneViewHolder.phone?.isVerified() == true &&
                roleViewHolder.role.isValid() &&
                descriptionEducationViewHolder.descriptions.isValid() &&
                birthdayViewHolder.birthday.isValid()
        isSaveDisabled.value = !formValid
    }

    override fun onLoaded(ssoType: SsoType) {}

    // Errors from other SSO types are ignored here.
    override fun onError(errorCode: SSOErrorCode, ssoType: SsoType) {
        if (ssoType == SsoType.FirebaseSms) {
            SnackbarHelper.showError(rootLayout, getErrorMessage(errorCode, this))
        }
    }

    // Only SMS tokens reach the view model; other token types are dropped.
    override fun onResponse(token: AuthToken, ssoType: SsoType) {
        if (token is AuthToken.Sms) {
            addressViewModel.onSmsToken(token.value)
        }
    }

    override fun onPictureSelected(picture: Picture) {
        coordinator.openPicture(this, picture)
    }

    // DismissedOutcome marks this picker as adding an extra picture, which onActivityResult
    // uploads without the profile flag.
    override fun onAddPictureClicked() {
        coordinator.openPicturePicker(this, UriNavigator.Outcome.DismissedOutcome)
    }

    override fun onFieldChanged() = updateSaveState()

    // Clearing first keeps repeated calls from stacking duplicate items. The save item is bound to
    // isLoading and isSaveDisabled, and updateSaveState gives isSaveDisabled its first value.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(MenuResources.menu_edit_profile, menu)
        toolbarMenu = SaveMenuItemHolder(menu, toolbarComponent.toolbar)
        toolbarMenu?.bindSaveMenuItem(
            addressViewModel.isLoading,
            isSaveDisabled,
            this,
            getString(StringIds.save_menu_title)
        )
        updateSaveState()
        return super.onCreateOptionsMenu(menu)
    }

    // An added PostChildFragment takes every item, including home, and its answer is returned as
    // is. Otherwise home finishes the activity and the save item runs the same validation as the
    // save button.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isAdded && fragment is PostChildFragment) {
                return fragment.onOptionsItemSelected(item)
            }
        }
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            MenuIds.action_save -> {
                validateAndSave()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results go to the shared dispatcher before the framework's own handling.
        dispatchRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // Results go first to the shared dispatcher and the login launcher. The request code is then
    // resolved to a picker outcome. Only GrantedOutcome (the avatar picker) and DismissedOutcome
    // (the add-picture picker) produce a file; any other or unknown code skips the upload.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dispatchActivityResult(requestCode, resultCode, data)
        mSocialNetwork.onActivityResult(requestCode, resultCode, data)
        val modification = PictureViewModel.resolveOutcome(requestCode)
        if (modification != null && modification !in listOf(
                UriNavigator.Outcome.DeniedOutcome,
                UriNavigator.Outcome.ShownOutcome,
                UriNavigator.Outcome.SkippedOutcome
            )) {
            val file = when (modification) {
                UriNavigator.Outcome.GrantedOutcome -> {
                    pictureViewModel.resolveFile(this, requestCode, resultCode, data)
                }
                UriNavigator.Outcome.DismissedOutcome -> {
                    pictureViewModel.resolveFile(this, requestCode, resultCode, data)
                }
                else -> null
            }

            // The upload runs on the IO dispatcher in lifecycleScope and reads the whole file into
            // memory. The outcome is resolved again inside: GrantedOutcome sends isProfilePicture
            // true, DismissedOutcome sends false, and any other case returns without uploading. A
            // missing account id is sent as 0.
            file?.let { pictureFile ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // The profile picture is uploaded with its own flag, unlike additional pictures
                    val isProfilePicture = when (PictureViewModel.resolveOutcome(requestCode)) {
                        UriNavigator.Outcome.DeniedOutcome,
                        UriNavigator.Outcome.ShownOutcome,
                        UriNavigator.Outcome.SkippedOutcome,
                        null -> return@launch
                        UriNavigator.Outcome.GrantedOutcome -> true
                        UriNavigator.Outcome.DismissedOutcome -> false
                    }
                    pictureViewModel.repository.upload(
                        PictureRepositoryConfig.PostParams2(
                            UserSessionManager.account.id ?: 0, pictureFile.readBytes(), isProfilePicture
                        )
                    )
                }
            }
        }
        // After the framework's handling, a non-null address returned by handleActivityResult is
        // written into the address field.
        super.onActivityResult(requestCode, resultCode, data)
        AddressField.handleActivityResult(
            requestCode,
            resultCode,
            data,
            this
        )?.let {
            addressViewHolder.setAddress(it)
        }
    }
}
