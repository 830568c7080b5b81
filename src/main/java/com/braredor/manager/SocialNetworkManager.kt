package com.braredor.manager

import android.content.Intent
import app.activity.ActivityResultHandler
import app.auth.AuthHandler

/** The social sign-in sessions (the linked providers of the auth repository). */
class SocialNetworkManager(private val providers: List<AuthHandler>) {
    /** Signs out of every linked provider. */
    fun clearSession() = providers.forEach { it.logOut() }

    /** Hands a sign-in screen's result to every provider that takes activity results, as the SSO manager does. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = providers.forEach {
        (it as? ActivityResultHandler)?.onActivityResult(requestCode, resultCode, data)
    }
}
