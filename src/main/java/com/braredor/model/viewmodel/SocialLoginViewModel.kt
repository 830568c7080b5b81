/*
 * Drives a social sign-in screen. startFacebookLogin launches SSO, the SSOListener callbacks
 * receive the outcome, and onResponse passes a FirebaseFacebook token to userRepo.authWithFirebase
 * with tag -1. The init block watches the repository's Firebase auth results, sends a success
 * analytics event per tag and registers the user id. For tag -1 it also mirrors loading, signs out
 * on error and signals a duplicate account. The pending flag, shared by that observer and
 * onResponse, lets a new authentication start only while no Firebase auth result is loading.
 */
package com.braredor.model.viewmodel

import android.app.Activity
import android.app.Application
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.ProfileAnalyticsEvent
import app.auth.AuthRepository
import app.auth.AuthToken
import app.auth.SsoType
import app.errors.AppError
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.fetch.DataResource.Companion.isSuccess
import app.model.User
import fonts.FontRes
import app.navigation2.ProfileNavigator
import prompt.PromptAnalytics
import app.user.UserRepository2
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.manager.LoginLauncher
import com.braredor.manager.SSOListener
import com.braredor.manager.sso.SSOErrorCode
import com.braredor.manager.sso.SSOErrorMessages
import com.braredor.util.emitEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SocialLoginViewModel(
    application: Application,
    private val authRepository: AuthRepository,
    private val loginLauncher: LoginLauncher,
    private val userRepo: UserRepository2,
) : AndroidViewModel(application), SSOListener {

    val errorMessage: MutableLiveData<String?> = MutableLiveData()
    val messageEvent: MutableLiveData<ProfileAnalyticsEvent?> = MutableLiveData()
    val loading: MutableLiveData<Boolean?> = MutableLiveData()
    val facebookEvent: MutableLiveData<ProfileNavigator.ShareChannel?> = MutableLiveData()
    val analytics = PromptAnalytics()

    /**
     * onResponse clears this before requesting authentication. The observer sets it back to true
     * once a Firebase auth result is no longer loading, whatever its tag.
     */
    private var pending: Boolean = true

    init {
        // Results whose request isn't ActionAuthWithFirebaseParams are skipped entirely, including
        // the pending update.
        userRepo.authWithFirebaseFlow.onEach {
            // Only Firebase authentication requests are handled
            val params = it.request as? UserRepositoryConfig.ActionAuthWithFirebaseParams
            if (params != null) {
                // Only tag -1, the tag used by onResponse, goes on to update loading, sign out on
                // error and report a duplicate account. Tags -2 and -3 stop after the analytics
                // event and user id.
                val tag = params.tag
                // While a request is loading this keeps pending false, so a second
                // FirebaseFacebook token arriving meanwhile starts nothing.
                pending = !it.isLoading()
                if (it.isSuccess()) {
                    when (tag) {
                        // Facebook
                        -1 -> emitEvent(messageEvent, ProfileAnalyticsEvent.OnboardingSocialSuccessFacebookEvent)
                        // Sms
                        -2 -> emitEvent(messageEvent, ProfileAnalyticsEvent.OnboardingSocialSuccessSmsEvent)
                        // Apple
                        -3 -> emitEvent(messageEvent, ProfileAnalyticsEvent.OnboardingSocialSuccessAppleEvent)
                    }
                }
                // Register user id
                (it.data as User?)?.let {
                    // The user id is registered whenever data is non-null, whatever the status,
                    // not only on success.
                    analytics.setUserId(application, it.id)
                }
                // If not from Facebook then ignore
                if (tag != -1) return@onEach
                // Update SSO status
                loading.value = it.isLoading()
                // End session on network
                if (it.status == DataResource.Status.ERROR) authRepository.signOut()
                // Notify DUPLICATE ACCOUNT error
                if (it.error?.type is AppError.ApiError.UserError.DuplicateAccountError) emitEvent(facebookEvent, ProfileNavigator.ShareChannel.FACEBOOK)
            }
        }.launchIn(viewModelScope)
        // Listen to SSO results
        loginLauncher.setListener(this)
    }

    fun startFacebookLogin(activity: Activity) {
        // Blocks a second launch while loading is true. onError, onLoaded or a finished tag -1
        // result set it back to false.
        if (loading.value == true) return
        // Start SSO progress
        loading.value = true
        // Launch Facebook
        loginLauncher.launch(SsoType.FirebaseFacebook, activity)
    }

    fun loadFontThen(onSuccess: () -> Unit) {
        // getFont is requested from an IO thread. onSuccess is relaunched in viewModelScope, on
        // the main dispatcher, and is never called if retrieval fails.
        viewModelScope.launch(Dispatchers.IO) {
            ResourcesCompat.getFont(
                getApplication(), FontRes.primary, object : ResourcesCompat.FontCallback() {
                    override fun onFontRetrieved(typeface: Typeface) {
                        viewModelScope.launch {
                            onSuccess()
                        }
                    }

                    override fun onFontRetrievalFailed(reason: Int) {
                        // Font loading failures are ignored
                    }
                }, null
            )
        }
    }

    /**
     * Both callbacks use loading.value, which LiveData only allows on the main thread. Resetting
     * it lets startFacebookLogin launch again.
     */
    override fun onError(errorCode: SSOErrorCode, ssoType: SsoType) {
        loading.value = false
        emitEvent(errorMessage, SSOErrorMessages.getErrorMessage(errorCode, getApplication()))
    }

    override fun onLoaded(ssoType: SsoType) {
        loading.value = false
    }

    /**
     * Authentication response
     *
     * @param token Acquired authentication token.
     * @param ssoType SSO Type.
     */
    override fun onResponse(token: AuthToken, ssoType: SsoType) {
        // Only a FirebaseFacebook token starts authentication here; other token types are ignored.
        when (token) {
            is AuthToken.Facebook -> {
            }
            is AuthToken.FirebaseFacebook -> {
                viewModelScope.launch {
                    // The check and the reset both run in viewModelScope on the main thread, so
                    // two tokens delivered back to back start only one request.
                    if (pending) {
                        pending = false
                        // Tag -1 routes the result to the Facebook branch of the init observer.
                        userRepo.authWithFirebase(UserRepositoryConfig.ActionAuthWithFirebaseParams(token.firebase, token.facebook, false, -1))
                    }
                }
            }
            is AuthToken.FirebaseSMS -> {
            }
        }
    }
}
