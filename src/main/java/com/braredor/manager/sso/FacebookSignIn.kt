/*
 * Runs a Facebook login from an activity and reports the outcome to an SSOListener tagged as
 * FacebookType. Construction initialises Facebook through the injected initializer and creates a
 * CallbackManager. attachActivity registers a callback with the shared LoginManager and starts the
 * login. The host must forward onActivityResult so the CallbackManager can deliver the login
 * result to that callback. Success passes the access token string as a FacebookToken, cancellation
 * calls onLoaded, and an error is reported before logging out.
 */
package com.braredor.manager.sso

import android.app.Activity
import android.content.Intent
import app.activity.ActivityResultHandler
import app.auth.AuthToken
import app.auth.SsoType
import com.braredor.manager.FacebookInitializer
import com.braredor.manager.SSOListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookSignIn(
    fbInitializer: FacebookInitializer,
    private val callback: SSOListener
) : ActivityResultHandler {

    companion object FacebookLoginCompanion {
        /**
         * The same list is also used by FirebaseFacebookSignIn through getPermissions, so both
         * flows request identical permissions.
         */
        private val PERMISSIONS = listOf("public_profile", "user_friends", "email")

        fun getPermissions(): List<String> = PERMISSIONS
    }

    private var callbackManager: CallbackManager

    /**
     * The initializer runs before the CallbackManager is created so the SDK is set up before any
     * of its objects exist.
     */
    init {
        fbInitializer.initialize()
        callbackManager = CallbackManager.Factory.create()
    }

    override fun attachActivity(activity: Activity) {
        with(LoginManager.getInstance()) {

            registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    callback.onResponse(AuthToken.FacebookToken(result.accessToken.token), SsoType.FacebookType)
                }

                override fun onCancel() {
                    // Cancellation is reported through onLoaded, not onError.
                    callback.onLoaded(SsoType.FacebookType)
                }

                override fun onError(error: FacebookException) {
                    callback.onError(
                        SSOErrorCode.FacebookExceptionError(error.localizedMessage),
                        SsoType.FacebookType
                    )
                    // The label is needed because plain logOut here would resolve inside the
                    // anonymous callback object; it clears the Facebook session after a failure.
                    this@FacebookSignIn.logOut()
                }
            })

            // Only starts the login; the answer arrives later through onActivityResult.
            logInWithReadPermissions(activity, PERMISSIONS)
        }
    }

    override fun handleIntent(intent: Intent?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Without this forwarding, none of the registered callbacks ever fire.
        callbackManager.onActivityResult(requestCode, resultCode, intent)
    }

    override fun logOut() {
        LoginManager.getInstance().logOut()
    }
}
