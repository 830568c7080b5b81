/*
 * Signs in to Firebase with a Facebook login and reports a token pair to an SSOListener tagged as
 * FirebaseFacebookType. attachActivity registers a Facebook callback and starts login with the
 * permissions from FacebookSignIn. The host forwards onActivityResult to the CallbackManager. On
 * Facebook success, signInWithFirebase turns the access token into a Firebase credential and signs
 * in. When that task completes, the current user's ID token is read and sent along with the
 * Facebook token. logOut clears both sessions.
 */
package com.braredor.manager.sso

import android.app.Activity
import android.content.Context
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
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth

class FirebaseFacebookSignIn(
    private val context: Context,
    fbInitializer: FacebookInitializer,
    private val callback: SSOListener
) : ActivityResultHandler {
    private var callbackManager: CallbackManager

    init {
        fbInitializer.initialize()
        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Produces exactly one of three outcomes: the token pair, an error wrapping the task
     * exception, or FirebaseEmptyTokenError when neither applies.
     */
    private fun signInWithFirebase(facebookToken: String) {
        val credential: AuthCredential = FacebookAuthProvider.getCredential(facebookToken)
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener { task ->
            val idToken = firebaseIdToken
            val exception = task.exception
            // Success needs both a successful task and a readable ID token; a successful task with
            // a null token and no exception falls through to the empty-token error.
            if (task.isSuccessful && idToken != null) {
                callback.onResponse(
                    AuthToken.FirebaseFacebookToken(idToken, facebookToken),
                    SsoType.FirebaseFacebookType
                )
            } else if (exception != null) {
                callback.onError(
                    SSOErrorCode.FirebaseExceptionTokenError(exception),
                    SsoType.FirebaseFacebookType
                )
            } else {
                callback.onError(SSOErrorCode.FirebaseEmptyTokenError, SsoType.FirebaseFacebookType)
            }
        }
    }

    /* Get firebase token from sign in */
    private val firebaseIdToken: String?
        get() {
            val user = FirebaseAuth.getInstance().currentUser
            val task = user?.getIdToken(false)
            // Returns null when there is no current user or when the getIdToken task has not
            // finished at the moment of reading; it never waits, and false means no forced
            // refresh.
            return task?.takeIf { it.isComplete }?.result?.token
        }

    override fun attachActivity(activity: Activity) {
        with(LoginManager.getInstance()) {

            registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    signInWithFirebase(result.accessToken.token)
                }

                // Cancellation is reported through onLoaded, not onError.
                override fun onCancel() {
                    callback.onLoaded(SsoType.FirebaseFacebookType)
                }

                override fun onError(exception: FacebookException) {
                    callback.onError(
                        SSOErrorCode.FacebookExceptionError(exception.localizedMessage),
                        SsoType.FirebaseFacebookType
                    )
                }
            })

            // Reuses FacebookSignIn's permission list so both flows ask for the same scopes.
            logInWithReadPermissions(activity, FacebookSignIn.getPermissions())
        }
    }

    override fun handleIntent(intent: Intent?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, intent)
    }

    override fun logOut() {
        LoginManager.getInstance().logOut()
        // Signs out of Facebook first and then Firebase, so neither session remains.
        FirebaseAuth.getInstance().signOut()
    }
}
