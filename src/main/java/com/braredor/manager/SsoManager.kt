/*
 * Coordinates single sign-on across three provider handlers and passes on their results. Intents
 * and activity results go to every handler in linkedProviders. launch picks the handler for the
 * requested SsoType and attaches the activity to it. Each handler is given this manager as its
 * listener, so its callbacks come back to onError, onLoaded or onResponse. Each of these notifies
 * the superclass, then the registered listener if it is still reachable, and then calls signOut.
 */
package com.braredor.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.activity.ActivityResultHandler
import app.activity.SmsVerificationHandler
import app.auth.AuthToken
import app.auth.SsoType
import app.navigation2.ProfileNavigator as ProfileRouter
import app.state.ErrorLogger
import com.braredor.kmm.client.SsoSessionManager
import com.braredor.manager.sso.FacebookSignIn
import com.braredor.manager.sso.FirebaseFacebookSignIn
import com.braredor.manager.sso.SSOErrorCode
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope

class SsoManager(
    context: Context,
    fbInitializer: FacebookInitializer,
    profileRouter: ProfileRouter,
    private val errorLogger: ErrorLogger,
    enabled: Boolean,
) : SsoSessionManager(GlobalScope), LoginLauncher, SSOListener {
    /**
     * Once the listener is garbage-collected, the get() calls return null and callbacks reach only
     * the superclass.
     */
    private var callbackRef: WeakReference<SSOListener>? = null

    override val linkedProviders: List<ActivityResultHandler> =
        listOf(
            SmsVerificationHandler(profileRouter, this),
            FacebookSignIn(fbInitializer, this),
            FirebaseFacebookSignIn(context, fbInitializer, this)
        )

    override fun handleIntent(intent: Intent?) {
        // Every handler gets the same intent, including null, with no filtering here.
        linkedProviders.forEach { handler -> handler.handleIntent(intent) }
    }

    override fun launch(ssoType: SsoType, activity: Activity) {
        when (ssoType) {
            // first() throws if the list holds no provider of that type. AppleSignIn launches
            // nothing.
            SsoType.FirebaseSMS -> linkedProviders.filterIsInstance<SmsVerificationHandler>().first().attachActivity(activity)
            SsoType.FirebaseFacebook -> linkedProviders.filterIsInstance<FirebaseFacebookSignIn>().first().attachActivity(activity)
            SsoType.Facebook -> linkedProviders.filterIsInstance<FacebookSignIn>().first().attachActivity(activity)
            SsoType.AppleSignIn -> return
        }
    }

    override fun setListener(ssoCallback: SSOListener) {
        // An identity check, so setting the same listener again keeps the existing reference.
        if (callbackRef?.get() === ssoCallback) {
            return
        }

        // Only a weak reference is kept to the listener
        callbackRef = WeakReference(ssoCallback)
    }

    override fun onError(errorCode: SSOErrorCode, ssoType: SsoType) {
        // The error goes to the superclass first, then to the listener, and is logged before
        // signOut.
        super<SsoSessionManager>.emitSsoError(errorCode, ssoType)
        callbackRef?.get()?.onError(errorCode, ssoType)
        errorLogger.log(errorCode.toException())
        signOut()
    }

    override fun onLoaded(ssoType: SsoType) {
        super<SsoSessionManager>.onLoaded(ssoType)
        callbackRef?.get()?.onLoaded(ssoType)
        signOut()
    }

    override fun onActivityResult(request: Int, result: Int, intent: Intent?) {
        // The request code is not matched here; each handler receives every result.
        linkedProviders.forEach { handler -> handler.onActivityResult(request, result, intent) }
    }

    override fun onResponse(token: AuthToken, ssoType: SsoType) {
        super.onResponse(token, ssoType)
        callbackRef?.get()?.onResponse(token, ssoType)
        signOut()
    }
}
