/*
 * Holds the onboarding and profile-edit state for one user and decides which onboarding page shows
 * next. The init block subscribes to the user and picture repositories' flows. Their resources
 * fill the plain fields and LiveData through applyProfileState, which then calls applyPhoneData to
 * rebuild the phone field off the main thread and post it back. Screens write fields through the
 * update setters and then call a submit method, which launches userRepo.put and marks loading. The
 * put result comes back through the same flows, and updateNavigation picks the page from the
 * stored state.
 */
package com.braredor.model.viewmodel

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.ui.onboarding.BasicPabsStep
import com.braredor.ui.onboarding.DetailsStep
import com.braredor.ui.onboarding.HomePabsStep
import com.braredor.ui.onboarding.NetworkPabsStep
import com.braredor.ui.onboarding.OnboardingPage
import com.braredor.ui.onboarding.PhoneEnterStep
import com.braredor.ui.onboarding.RolePabsStep
import com.braredor.ui.onboarding.SocialPabsStep
import com.braredor.ui.profile.field.PhoneFieldView
import com.braredor.ui.profile.field.PhoneLibraryException
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.util.dateFromMillis
import com.braredor.util.emitEvent
import com.google.i18n.phonenumbers.PhoneNumberMatch
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.mukesh.countrypicker.CountryPicker
import featureflags.FeatureFlags
import app.errors.RepositoryError
import app.state.AppExecutors
import app.state.reportError
import data.util.isBabysitter
import data.util.isParent
import data.util.toDate
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.fetch.DataResource.Companion.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Kyc
import app.model.Picture
import app.model.Role
import app.model.User
import app.picture.repository.PictureRepository2
import analytics.ProfileAnalyticsEvent
import app.user.UserRepository2
import java.util.Date

/**
 * The collectors are launched in viewModelScope, whose dispatcher is the main one, so their .value
 * writes happen on the main thread. applyPhoneData works on the disk executor and posts its result
 * back through runOnMain.
 */
class ProfileViewModel(
    application: Application,
    private val appExecutors: AppExecutors,
    private val analytics: AnalyticsTracker,
    private val userRepo: UserRepository2,
    private val pictureRepo: PictureRepository2
) : AndroidViewModel(application) {

    /**
     * These are extension functions on the view model so that, from the companion, they can reach
     * the instance's private appExecutors.
     */
    companion object {
        // Posts the block on the main thread executor.
        private fun ProfileViewModel.runOnMain(block: () -> Unit) {
            appExecutors.mainThread().execute { block() }
        }

        // Posts the block on the background executor.
        private fun ProfileViewModel.runInBackground(block: () -> Unit) {
            appExecutors.diskIo().execute { block() }
        }
    }

    /**
     * Set by applyProfileState, and overwritten by updateNavigation with whatever userLiveData
     * holds.
     */
    var user: User? = null
        private set
    /**
     * Public and writable. applyProfileState, initRole and the auth collector set it together with
     * roleLiveData.
     */
    var role: Role? = null
    /**
     * Null until a role is recorded. isFirstRole reads it; the auth collector sets it from each
     * resource's user, and the id collector sets it after the finished-form analytics event.
     */
    private var lastRole: Role? = null
    var kyc: Kyc? = null
        private set
    var firstName: String? = null
    var lastName: String? = null
    var phoneText: String? = null
    var countryName: String? = null
    /**
     * Fallback for the phone field's verified flag when the latest resource holds no user.
     */
    var telephoneVerified: Boolean = false
    var email: String? = null
    var birthday: Date? = null
        private set
    var locale: String? = null
    var cityName: String? = null
        private set
    /**
     * Set only by loadSession, and copied into every PhoneFieldView.Data built afterwards.
     */
    var hasSession: Boolean = false
        private set

    private val userIdLiveData: MutableLiveData<Int?> = MediatorLiveData()
    val roleLiveData: MutableLiveData<Role?> = MediatorLiveData()
    val forceUpdateLiveData: MutableLiveData<Boolean?> = MediatorLiveData()
    val needsBasicData: MutableLiveData<Boolean?> = MediatorLiveData()
    val phoneUtilLiveData: MutableLiveData<PhoneNumberUtil?> = MediatorLiveData()
    var canNavigate = true
    var pendingTelephone = true
    /**
     * After applyProfileState it holds the user's isCguAccepted, or false when that is missing.
     * The parent submits require it to be non-null.
     */
    val hasBasicDataLiveData: MutableLiveData<Boolean?> = MediatorLiveData()
    val subscribedLiveData: MutableLiveData<Boolean?> = MediatorLiveData()
    /**
     * All three hold UserRepositoryConfig.putUserConfig. The auth and id collectors compare each
     * resource's expand against defaultExpand.front, and the put calls pass userExpand or
     * cityExpand.
     */
    private val userExpand = UserRepositoryConfig.putUserConfig
    private val cityExpand = UserRepositoryConfig.putUserConfig
    private val defaultExpand = UserRepositoryConfig.putUserConfig
    val errorLiveData: MutableLiveData<RepositoryError?> = MediatorLiveData()

    val popupLiveData: MutableLiveData<PhoneFieldView.Data?> = MediatorLiveData()
    val loadingLiveData: MutableLiveData<Boolean?> = MediatorLiveData()
    val userLiveData: MutableLiveData<User?> = MediatorLiveData()
    val refreshEvent: MutableLiveData<Unit?> = MediatorLiveData()
    /**
     * Starts at null. As a StateFlow it drops a value equal to the current one, so repeated
     * LOADING statuses reach collectors once.
     */
    val statusFlow = MutableStateFlow<DataResource.Status?>(null)
    val errorFlow = MutableStateFlow<RepositoryError?>(null)
    val resourceLiveData: MutableLiveData<DataResource?> = MediatorLiveData()

    /**
     * The single output for the onboarding page. updateNavigation, the id collector, the submit
     * methods and showForceUpdate all write it, and the last write wins.
     */
    val navigationLiveData: MutableLiveData<OnboardingPage> = MediatorLiveData()

    /**
     * Written by applyPhoneData through runOnMain. The submitEvent and resourceLiveData observers
     * read its country as a fallback.
     */
    val phoneFieldLiveData = MutableLiveData<PhoneFieldView.Data?>()
    /**
     * Each value here is passed to applyPhoneData as the country name.
     */
    val phoneInputLiveData = MutableLiveData<String?>()
    val phoneLiveData = MutableLiveData<String?>()
    val submitEvent = MutableLiveData<Unit?>()

    /**
     * Gate for initRole. It becomes true once init has wired everything, and goes false for a
     * while after each accepted initRole.
     */
    var roleInitialized = false

    init {
        // Picture batch errors reach errorLiveData through emitEvent; other statuses are ignored.
        pictureRepo.postBatchFlow
            .onEach { resource ->
                if (resource.status == DataResource.Status.ERROR) runOnMain {
                    errorLiveData.emitEvent(resource.error)
                }
            }
            .launchIn(viewModelScope)

        // Mirrors each put, phone verify and delete resource's status and error into the two
        // StateFlows. The put and phone verify flows are collected again further down for the
        // profile state.
        merge(userRepo.putFlow, userRepo.phoneVerifyFlow, userRepo.deleteFlow)
            .onEach {
                statusFlow.emit(it.status)
                errorFlow.emit(it.error)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewModelScope)

        // Handles login and Firebase auth results. Only resources with the default expand and an
        // ActionAuthWithFirebaseParams request pass; anything else is dropped before it touches
        // state.
        merge(
            userRepo.loginWithIdFlow,
            userRepo.authWithFirebaseFlow
        ).onEach { resource ->
            if (resource.expand != defaultExpand.front) return@onEach
            val authParams = resource.request as? UserRepositoryConfig.ActionAuthWithFirebaseParams
                ?: return@onEach
            authParams.firebase
            loadingLiveData.value = resource.isLoading()
            when (resource.status) {
                DataResource.Status.SUCCESS -> {
                    // On success, the user's verified flag sets telephoneVerified and, inverted,
                    // needsBasicData before navigation, because updateNavigation reads both to
                    // decide on PhoneEnterStep.
                    telephoneVerified = (resource.data as User?)?.isTelephoneVerified ?: true
                    needsBasicData.value = !(resource.data?.isTelephoneVerified ?: false)
                    applyProfileState(resource.data, resource.data?.role)
                    // true lets a user who already has basic data go straight to HomePabsStep.
                    updateNavigation(true)
                }
                else -> {}
            }
            appExecutors.reportError(resource, errorLiveData)
            // These run for every status that passed the filters. A resource without a user
            // therefore resets lastRole and role to null, which makes isFirstRole true again.
            lastRole = (resource.data as User?)?.role
            role = resource.data?.role
        }.flowOn(
            Dispatchers.Main
        ).launchIn(viewModelScope)

        // Reacts to fetch-by-id results only for the session's own user: the request parameter
        // must be an Int equal to settingsRepository.userId.
        userRepo.idFlow
            .onEach { resource ->
                if (resource.expand != defaultExpand.front) return@onEach
                loadingLiveData.value = resource.isLoading()
                val userId = resource.parameter as? Int ?: return@onEach
                val current = UserSessionManager.settingsRepository.userId
                if (current == null || userId != current) return@onEach
                appExecutors.reportError(resource, errorLiveData)
                // On error, parents go back to BasicPabsStep and babysitters to DetailsStep. With
                // no role set, nothing navigates.
                if (resource.status == DataResource.Status.ERROR) {
                    val currentRole = roleLiveData.value
                    if (currentRole != null) {
                        if (currentRole.isParent()) navigationLiveData.value = BasicPabsStep
                        else if (currentRole.isBabysitter()) navigationLiveData.value = DetailsStep
                    }
                }
                val user = resource.data as User?
                if (resource.isSuccess()) {
                    // Fires the finished-form event only while lastRole is null and the fetched
                    // user has basic data that the user shown before lacked. Setting lastRole
                    // afterwards makes isFirstRole false, so later fetches skip it. Example: shown
                    // user hasBasicData false, fetched user true, role parent gives
                    // OnboardingFormPaFinishedEvent.
                    if (isFirstRole() && user?.hasBasicData == true && userLiveData.value?.hasBasicData == false) {
                        when {
                            roleLiveData.value?.isParent() == true -> {
                                analytics.onEvent(ProfileAnalyticsEvent.OnboardingFormPaFinishedEvent)
                            }
                            roleLiveData.value?.isBabysitter() == true -> {
                                analytics.onEvent(ProfileAnalyticsEvent.OnboardingFormBsFinishedEvent)
                            }
                        }
                        lastRole = roleLiveData.value
                    }
                    // The new user is published before navigation, so userLiveData observers
                    // already have it when NetworkPabsStep is set.
                    userLiveData.value = user
                    if (user?.hasBasicData == true) navigationLiveData.value = NetworkPabsStep
                    refreshEvent.emitEvent(Unit)
                }
            }.flowOn(
                Dispatchers.Main
            ).launchIn(viewModelScope)

        // Profile saves and phone checks update loading, errors and resourceLiveData.
        // resourceLiveData in turn triggers its observer below, which rebuilds the phone field,
        // and feeds the saved LiveData.
        merge(userRepo.putFlow, userRepo.phoneVerifyFlow)
            .onEach { resource ->
                loadingLiveData.value = resource.isLoading()
                appExecutors.reportError(resource, errorLiveData)
                resourceLiveData.value = resource
                if (resource.isSuccess()) {
                    val user = resource.data as User?
                    // A profile save's user tells whether the phone is verified (a phone check's is).
                    telephoneVerified = user?.isTelephoneVerified ?: true
                    applyProfileState(user, user?.role)
                    // false turns off the home shortcut after a save, so the page comes from the
                    // field checks in updateNavigation.
                    updateNavigation(false)
                }
            }.flowOn(
                Dispatchers.Main
            ).launchIn(viewModelScope)

        // Initial value from the session user before any resource arrives. A null flag counts as
        // unverified, so needsBasicData then starts true.
        needsBasicData.value = !(UserSessionManager.billingRepository?.isTelephoneVerified ?: false)
        // The phone library instance is fetched on the disk executor and posted to
        // phoneUtilLiveData. applyPhoneData calls getInstance itself if this has not arrived yet.
        runInBackground {
            val phoneUtil = PhoneNumberUtil.getInstance()
            runOnMain { phoneUtilLiveData.value = phoneUtil }
        }

        // Combines the new country name with the typed number and ignores null values. The
        // verified flag prefers the latest resource's user over telephoneVerified.
        phoneInputLiveData.observeForever {
            if (it == null) return@observeForever
            val phone = phoneLiveData.value
            val phoneVerified = (resourceLiveData.value?.data as User?)?.isTelephoneVerified ?: telephoneVerified
            applyPhoneData(
                phoneText = phone,
                countryName = it,
                verified = phoneVerified
            )
        }

        // Rebuilds the number from the field's dial code and the typed national digits, so
        // countryCode 49 and phone "1511234567" give "+491511234567". It needs both a field value
        // and a typed phone.
        submitEvent.observeForever {
            if (it == null) return@observeForever
            val value = phoneFieldLiveData.value ?: return@observeForever
            val phone = phoneLiveData.value ?: return@observeForever
            val phoneVerified = (resourceLiveData.value?.data as User?)?.isTelephoneVerified ?: telephoneVerified
            applyPhoneData(
                phoneText = "+${value.countryCode}${phone}",
                countryName = value.countryName,
                verified = phoneVerified
            )
        }

        resourceLiveData.observeForever {
            if (it == null) return@observeForever
            val phoneVerified = (it.data as User?)?.isTelephoneVerified ?: telephoneVerified
            // Server phone and country are preferred. The field's full number (its shown text is
            // national, with no trunk prefix, and parses to no number alone), the typed phone and
            // the current field's country are the fallbacks, and nothing happens if either is missing.
            val phoneText = it.data?.telephone ?: phoneFieldLiveData.value?.telephoneRaw
                ?: phoneLiveData.value ?: return@observeForever
            val countryName = it.data?.country
                ?: (phoneFieldLiveData.value ?: return@observeForever).countryName
            applyPhoneData(phoneText = phoneText, countryName = countryName, verified = phoneVerified)
        }
        // Set last, so initRole acts only once the collectors and observers above are in place.
        roleInitialized = true
    }

    /**
     * Clears the editable profile fields and their LiveData. It leaves the plain role, lastRole,
     * hasSession, navigation and the phone field untouched. saveUser calls it before logout.
     */
    fun resetState() {
        roleLiveData.value = null
        user = null
        kyc = null
        firstName = null
        lastName = null
        phoneText = null
        telephoneVerified = false
        countryName = null
        email = null
        birthday = null
        hasBasicDataLiveData.value = null
        cityName = null
        locale = null
        subscribedLiveData.value = null
    }

    /**
     * A null user leaves every field unchanged, since the whole body sits inside user?.let.
     * Otherwise the user fills both the plain fields and their LiveData: locale takes desc,
     * cityName takes education, and hasBasicDataLiveData takes isCguAccepted. It ends with
     * applyPhoneData, which uses the phone, country and telephoneVerified just set.
     */
    private fun applyProfileState(user: User?, role: Role?) = user?.let {
        userLiveData.value = it
        this@ProfileViewModel.user = it
        kyc = it.kyc
        roleLiveData.value = role
        this@ProfileViewModel.role = role
        userIdLiveData.value = it.id
        firstName = it.firstName
        lastName = it.lastName
        countryName = it.country
        phoneText = it.telephone
        email = it.email
        birthday = it.birthday?.let {
            it.toDate()
        }
        locale = it.desc
        cityName = it.education
        hasBasicDataLiveData.value = it.isCguAccepted ?: false
        subscribedLiveData.value = it.isEmailAccepted
        applyPhoneData()
    }

    /**
     * Builds the phone field's data on the disk executor and posts it to phoneFieldLiveData on the
     * main thread, so callers see the result only later. The defaults read the stored fields at
     * call time. There are three outcomes: the library throws, it finds no number, or it finds
     * one.
     */
    private fun applyPhoneData(
        phoneText: String? = this@ProfileViewModel.phoneText,
        countryName: String? = this@ProfileViewModel.countryName,
        verified: Boolean = this@ProfileViewModel.telephoneVerified
    ) = runInBackground {
        // Falls back to getInstance when the background load has not posted yet.
        val util = phoneUtilLiveData.value ?: PhoneNumberUtil.getInstance()
        val countries = CountryPicker.Builder().build().getAllCountries()
        val prev = phoneFieldLiveData.value
        // Only the first number found in phoneText is used. countryName serves as the default
        // region for numbers written without a plus sign.
        val match: PhoneNumberMatch? = try {
            util.findNumbers(phoneText, countryName)?.toList()?.firstOrNull()
        } catch (e: IllegalStateException) {
            Logger.report(PhoneLibraryException(phoneText, countryName, verified, e.message))
            val country = countries.find { it.code == countryName?.uppercase() }
            val code = country?.code ?: "FR"
            val countryCode = country?.dialCode?.replace("+", "")?.toIntOrNull() ?: 33
            val newData = PhoneFieldView.Data(
                false,
                false,
                phoneText?.replace("+$countryCode", ""),
                phoneText,
                code,
                countryCode,
                false,
                hasSession,
                resourceLiveData.value?.status,
                roleLiveData.value
            )
            runOnMain { phoneFieldLiveData.value = newData }
            return@runInBackground
        }
        // With no number found, the country of countryName is kept, else the previous field's
        // country, and both number texts are cleared. Only when neither gives both a code and a
        // dial code does it fall back to simCountry, then to "FR" and 33.
        val newCountryData = if (match == null) {
            val country = countries.find { it.code == countryName }
            val code = if (country == null) prev?.countryName else country.code
            val countryCode = if (country == null) {
                prev?.countryCode
            } else {
                country.dialCode.replace("+", "").toIntOrNull()
            }
            if (countryCode != null && code != null) {
                PhoneFieldView.Data(
                    false,
                    false,
                    null,
                    null,
                    code,
                    countryCode,
                    false,
                    hasSession,
                    resourceLiveData.value?.status,
                    roleLiveData.value
                )
            } else {
                val simCountry = getApplication<Application>().simCountry().uppercase()
                val fallback = countries.find { it.code == simCountry }
                val fallbackCode = fallback?.code ?: "FR"
                val fallbackCountryCode = fallback?.dialCode?.replace("+", "")?.toIntOrNull() ?: 33
                PhoneFieldView.Data(
                    false,
                    false,
                    null,
                    null,
                    fallbackCode,
                    fallbackCountryCode,
                    false,
                    hasSession,
                    resourceLiveData.value?.status,
                    roleLiveData.value
                )
            }
        } else {
            // The country comes from the number's region, else from its dial code. The first two
            // flags tell whether the stored country and phone already equal what was parsed.
            val country = countries.find { it.code == util.getRegionCodeForNumber(match.number()) }
                ?: countries.find { it.dialCode == "+" + match.number().countryCode }
            val code = country?.code ?: "FR"
            val countryCode = country?.dialCode?.replace("+", "")?.toIntOrNull() ?: 33
            // If format returns "+49 151 1234567", countryCode 49 gives nationalNumber "151
            // 1234567" and fullNumber "+491511234567". The displayed text keeps its spaces; the
            // full number has none.
            val formatted = util.format(match.number(), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            val nationalNumber = formatted.replace("+$countryCode", "").trim()
            val fullNumber = "+$countryCode" + nationalNumber.replace(" ", "")
            PhoneFieldView.Data(
                this@ProfileViewModel.countryName == code,
                this@ProfileViewModel.phoneText == fullNumber,
                nationalNumber,
                fullNumber,
                code,
                countryCode,
                verified,
                hasSession,
                resourceLiveData.value?.status,
                roleLiveData.value
            )
        }
        runOnMain { phoneFieldLiveData.value = newCountryData }
    }

    /**
     * Skips the call when there is no session user or its id is 0.
     */
    private fun logout() {
        val userId = UserSessionManager.settingsRepository.userId
        if (userId != null && userId != 0) {
            viewModelScope.launch {
                userRepo.logout(UserRepositoryConfig.ActionLogout)
            }
        }
    }

    /**
     * Marks a session for later phone field data, then fills state from the session's
     * billingRepository user and authState role.
     */
    fun loadSession() {
        hasSession = true
        UserSessionManager.let {
            applyProfileState(it.billingRepository, it.authState)
        }
    }

    fun clearUser() {
        applyProfileState(null, null)
    }

    /**
     * Most values are read into locals before launching, so edits made after the call do not
     * change the request; cityName and locale are read when the request is built. After put
     * returns, the block handed to postDelayedToHandler with 100 clears state and then logs out.
     */
    fun saveUser() {
        val userId = UserSessionManager.settingsRepository.userId
        if (userId == null || userId == 0) return
        val role = roleLiveData.value?.name
        val firstName = this.firstName
        val lastName = this.lastName
        val email = this.email
        val birthday = this.birthday
        val cguAccepted = hasBasicDataLiveData.value
        val emailAccepted = subscribedLiveData.value
        viewModelScope.launch {
            userRepo.put(
                UserRepositoryConfig.PutUserParam(
                    userId,
                    role,
                    firstName,
                    lastName,
                    null,
                    null,
                    email,
                    birthday?.let { dateFromMillis(it.time) },
                    cityName,
                    locale,
                    cguAccepted,
                    null,
                    emailAccepted,
                    userExpand
                )
            )
            postDelayedToHandler(
                100
            ) {
                resetState()
                logout()
            }
        }
    }

    /**
     * Babysitters send their basic data with their birthday (submitWithBirthday) and move to the
     * next step. Parents send their basic data, and any missing required field returns without
     * sending.
     */
    fun submitBasicData() {
        val role = roleLiveData.value ?: return
        val needsData = needsBasicData.value ?: false
        if (role.isBabysitter()) {
            // The loading check runs before and after submitWithBirthday. That method sets loading
            // only when it actually launches a put, so a missing field leaves loading unset and
            // the step does not advance.
            if (loadingLiveData.value == true) return
            submitWithBirthday()
            if (loadingLiveData.value != true) return
            // needsData sends the babysitter to PhoneEnterStep first, otherwise to DetailsStep.
            navigationLiveData.value = if (needsData) PhoneEnterStep else DetailsStep
        } else if (role.isParent()) {
            val userId = UserSessionManager.settingsRepository.userId ?: return
            val roleName = role.name ?: return
            val firstName = this.firstName ?: return
            val lastName = this.lastName ?: return
            val email = this.email ?: return
            val cguAccepted = hasBasicDataLiveData.value ?: return
            // A missing email opt-in counts as accepted.
            val emailAccepted = subscribedLiveData.value ?: true
            if (loadingLiveData.value == true) return
            viewModelScope.launch {
                userRepo.put(
                    UserRepositoryConfig.PutUserParam(
                        userId,
                        roleName,
                        firstName,
                        lastName,
                        null,
                        null,
                        email,
                        null,
                        null,
                        null,
                        cguAccepted,
                        null,
                        emailAccepted,
                        userExpand
                    )
                )
            }
            // Loading is set right away rather than when the flow reports it, so a second tap is
            // refused by the check above.
            loadingLiveData.value = true
            // Without needsData, the put result's updateNavigation call chooses the page.
            if (needsData) navigationLiveData.value = PhoneEnterStep
        }
    }

    /**
     * Every required field, birthday included, must be set, and no request may be running; the
     * email opt-in defaults to true. It sets loading itself, which submitBasicData relies on to
     * know that a put was launched.
     */
    fun submitWithBirthday() {
        val userId = UserSessionManager.settingsRepository.userId ?: return
        val role = roleLiveData.value ?: return
        val roleName = role.name ?: return
        val firstName = this.firstName ?: return
        val lastName = this.lastName ?: return
        val email = this.email ?: return
        val birthday = this.birthday ?: return
        val cguAccepted = hasBasicDataLiveData.value ?: return
        val emailAccepted = subscribedLiveData.value ?: true
        if (loadingLiveData.value == true) return
        viewModelScope.launch {
            userRepo.put(
                UserRepositoryConfig.PutUserParam(
                    userId,
                    roleName,
                    firstName,
                    lastName,
                    null,
                    null,
                    email,
                    dateFromMillis(birthday.time),
                    cityName,
                    locale,
                    cguAccepted,
                    null,
                    emailAccepted,
                    userExpand
                )
            )
        }
        loadingLiveData.value = true
    }

    /**
     * Unlike the basic submits, it sends no CGU value and passes cityExpand. The loading check
     * comes after the field checks.
     */
    fun submitProfile() {
        val userId = UserSessionManager.settingsRepository.userId ?: return
        val role = roleLiveData.value ?: return
        val roleName = role.name ?: return
        val firstName = this.firstName ?: return
        val lastName = this.lastName ?: return
        val email = this.email ?: return
        // Only babysitters have to provide a birth date here.
        val birthdate = if (roleName == "babysitter") this.birthday ?: return else null
        if (loadingLiveData.value == true) return
        val emailAccepted = subscribedLiveData.value ?: true
        viewModelScope.launch {
            userRepo.put(
                UserRepositoryConfig.PutUserParam(
                    userId,
                    roleName,
                    firstName,
                    lastName,
                    null,
                    null,
                    email,
                    birthdate?.let { dateFromMillis(it.time) },
                    cityName,
                    locale,
                    null,
                    null,
                    emailAccepted,
                    cityExpand
                )
            )
        }
        loadingLiveData.value = true
    }

    /**
     * Both roles go to BasicPabsStep; any other role, or none, leaves navigation unchanged.
     */
    fun submitRole() {
        val role = roleLiveData.value ?: return
        when {
            role.isBabysitter() -> navigationLiveData.value = BasicPabsStep
            role.isParent() -> navigationLiveData.value = BasicPabsStep
        }
    }

    fun hideForceUpdate() {
        forceUpdateLiveData.value = false
    }

    /**
     * Shows the force-update flag and also moves onboarding to PhoneEnterStep.
     */
    fun showForceUpdate() {
        forceUpdateLiveData.value = true
        navigationLiveData.value = PhoneEnterStep
    }

    /**
     * Order matters. With canNavigate, basic data wins outright; then a missing user, then a
     * missing role; within a role, missing basic fields come before the phone check. Example: a
     * parent with picture, names, email and acceptance, needsBasicData true and telephoneVerified
     * false lands on PhoneEnterStep. Roles that are neither parent nor babysitter go home.
     */
    fun updateNavigation(canNavigate: Boolean) {
        val role = roleLiveData.value
        val user = userLiveData.value
        this.user = user
        // The picture is the default URL, or else the first gallery picture's URL.
        val picture = user?.defaultPictureUrl ?: (user?.pictures
            ?.data?.firstOrNull() as Picture?)?.url

        if (canNavigate && user?.hasBasicData == true) {
            navigationLiveData.value = HomePabsStep
            return
        }

        navigationLiveData.value = when {
            user == null -> SocialPabsStep
            role == null -> RolePabsStep
            // Babysitters also need a birthday before they can leave the basic step.
            role.isBabysitter() -> when {
                picture.isNullOrBlank()
                        || firstName.isNullOrBlank()
                        || lastName.isNullOrBlank()
                        || email.isNullOrBlank()
                        || birthday == null -> BasicPabsStep
                needsBasicData.value == true && !telephoneVerified -> PhoneEnterStep
                // hasBasicDataLiveData false sends babysitters to DetailsStep, while null lets
                // them go on to NetworkPabsStep.
                hasBasicDataLiveData.value == false -> DetailsStep
                else -> NetworkPabsStep
            }
            // For parents, acceptance is part of the basic check, and the birthday is not
            // required.
            role.isParent() -> when {
                picture.isNullOrBlank()
                        || firstName.isNullOrBlank()
                        || lastName.isNullOrBlank()
                        || email.isNullOrBlank()
                        || hasBasicDataLiveData.value == false -> BasicPabsStep
                needsBasicData.value == true && !telephoneVerified -> PhoneEnterStep
                else -> HomePabsStep
            }
            else -> HomePabsStep
        }
    }

    /** The email-acceptance switch of the details step reads and writes subscribedLiveData. */
    val emailAcceptedLiveData: MutableLiveData<Boolean?> get() = subscribedLiveData

    /**
     * The description of the details step travels in [locale], the value the profile saves send in
     * PutUserParam's description slot.
     */
    val description: String? get() = locale

    fun updateDescription(description: String?) {
        locale = description
    }

    /** The name the profile avatar draws its letters from: first and last name, as far as set. */
    val name: String get() = listOfNotNull(firstName, lastName).joinToString(" ")

    /** What the avatar shows after a name edit: its letters come from [name]. */
    val profilePicture: String get() = name

    fun updateFirstName(firstName: String?) {
        this.firstName = firstName
    }

    fun updateLastName(lastName: String?) {
        this.lastName = lastName
    }

    /** The email field of the basic step reads and writes [email]. */
    val currentEmail: String? get() = email

    fun updateEmail(email: String?) {
        this.email = email
    }

    /** True while the user has neither a default picture nor a gallery picture. */
    val isPictureMissing: Boolean
        get() = (user?.defaultPictureUrl ?: (user?.pictures?.data?.firstOrNull() as Picture?)?.url).isNullOrBlank()

    /**
     * A null date clears the birthday, which blocks babysitter submits.
     */
    fun onSubmitDate(date: Date?) {
        birthday = date
    }

    /**
     * Returns the SIM country ISO code, else the configuration locale's country (the first of the
     * locale list when the multi-locale flag is on). The code is kept only if a drawable named
     * flag_ plus the lower-cased code exists, else "FR". Example: SIM "de" is kept when flag_de
     * exists, and applyPhoneData upper-cases it to "DE".
     */
    fun Context.simCountry(): String {
        var phoneCountry = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
            .simCountryIso
        if (phoneCountry == null || phoneCountry.isBlank()) {
            phoneCountry = resources.configuration.let {
                if (FeatureFlags.isMultiLocale()) it.locales[0].country else it.locale.country
            }
        }
        return "flag_${phoneCountry!!.lowercase()}".let {
            if (
                resources == null || resources.getIdentifier(it, "drawable", packageName) == 0
            ) "FR" else phoneCountry
        }
    }

    /**
     * Accepts a role only while roleInitialized is true. Calls made before the block handed to
     * postDelayedToHandler with 200 sets it back are ignored.
     */
    fun initRole(newRole: Role) {
        if (roleInitialized) {
            roleInitialized = false
            roleLiveData.value = newRole
            this@ProfileViewModel.role = newRole
            postDelayedToHandler(
                200
            ) {
                roleInitialized = true
            }
        }
    }

    /**
     * Without a session user id, the request is sent with 0.
     */
    fun sendToken(token: String) {
        viewModelScope.launch {
            userRepo.phoneVerify(
                UserRepositoryConfig.ActionPhoneVerifyParams(
                    UserSessionManager.settingsRepository.userId ?: 0,
                    token
                )
            )
        }
    }

    /**
     * Always contains the space: with lastName null, "Ann" gives "Ann ", and with both names null
     * it is " ", unlike name.
     */
    val fullName: String
        get() = (firstName ?: "") + " " + (lastName ?: "")

    /**
     * True until a role is stored in lastRole; gates the one-time finished-form analytics event.
     */
    fun isFirstRole(): Boolean {
        return lastRole == null
    }

    // The edit profile screen's names for the state above.

    /** Loads the profile being edited from the session user, her phone's verified flag included. */
    fun loadProfile() {
        // Reads the verified flag before loadSession, so the applyPhoneData call it triggers uses
        // that flag. A null session user leaves the rest of the state as it was.
        telephoneVerified = UserSessionManager.billingRepository?.isTelephoneVerified ?: false
        loadSession()
    }

    val errors: LiveData<RepositoryError?> get() = errorLiveData

    /** The phone field's typed number, country data, validate action and picked country. */
    val phoneNumber: MutableLiveData<String?> get() = phoneLiveData
    val phoneCountry: MutableLiveData<PhoneFieldView.Data?> get() = phoneFieldLiveData
    val phoneVerified: MutableLiveData<Unit?> get() = submitEvent
    val phoneValidation: MutableLiveData<String?> get() = phoneInputLiveData

    /** Status and errors of the profile update and phone verification requests. */
    val requestStatus: Flow<DataResource.Status?> get() = statusFlow
    val requestErrors: Flow<RepositoryError?> get() = errorFlow

    /** True while an update or phone verification request runs. */
    val isLoading: LiveData<Boolean> by lazy {
        // Built on first access, which is also when it starts collecting statusFlow. Being a
        // StateFlow, it delivers its current value at once, so a null status sets false. Whichever
        // source changes last sets the value.
        MediatorLiveData<Boolean>().apply {
            value = false
            addSource(loadingLiveData) { value = it == true }
            statusFlow.onEach { value = it == DataResource.Status.LOADING }.launchIn(viewModelScope)
        }
    }

    /** Emits once each profile update succeeds (a phone check result is no save). */
    val saved: LiveData<Unit?> by lazy {
        // The source is observed only while saved itself has an active observer.
        MediatorLiveData<Unit?>().apply {
            addSource(resourceLiveData) { if (it?.isSuccess() == true && it.request !is UserRepositoryConfig.ActionPhoneVerifyParams) value = Unit }
        }
    }

    /** The identity the KYC check verified; null until one is known. */
    val verifiedIdentity: Kyc? get() = kyc

    /** Sends the edited profile (submitProfile: babysitters need a birthday). */
    fun save() = submitProfile()

    fun onSmsToken(token: String) = sendToken(token)
}
